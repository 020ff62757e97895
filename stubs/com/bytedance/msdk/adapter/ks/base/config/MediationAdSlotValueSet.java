// Stand-in for Pangle's Kuaishou mediation adapter (served only by its maker's repository): the slot the host asks
// the adapter to fill.
package com.bytedance.msdk.adapter.ks.base.config;

public class MediationAdSlotValueSet {
    private final String adnSlotId;

    public MediationAdSlotValueSet(String adnSlotId) {
        this.adnSlotId = adnSlotId;
    }

    public String getADNId() {
        return adnSlotId;
    }
}
