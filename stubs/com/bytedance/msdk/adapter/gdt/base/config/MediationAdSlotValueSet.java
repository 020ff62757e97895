// Stand-in for Pangle's GDT mediation adapter (served only by its maker's repository): the slot the host asks an
// adapter to fill.
package com.bytedance.msdk.adapter.gdt.base.config;

public class MediationAdSlotValueSet {
    private final String adnSlotId;

    public MediationAdSlotValueSet(String adnSlotId) {
        this.adnSlotId = adnSlotId;
    }

    public String getADNId() {
        return adnSlotId;
    }

    /** The stand-in host runs no server-side bidding. */
    public boolean isServerBidding() {
        return false;
    }
}
