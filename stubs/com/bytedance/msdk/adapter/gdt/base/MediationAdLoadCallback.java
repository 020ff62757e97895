// Stand-in for Pangle's GDT mediation adapter (served only by its maker's repository): how an adapter hands the
// host the result of a load.
package com.bytedance.msdk.adapter.gdt.base;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

public interface MediationAdLoadCallback {
    void notifyAdSuccess(Object ad, MediationAdSlotValueSet slot);

    void notifyAdFailed(int code, String message);
}
