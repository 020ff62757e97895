// Stand-in for Pangle's GDT mediation adapter (served only by its maker's repository): the loader an ad belongs to.
package com.bytedance.msdk.adapter.gdt;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderImpl;

public class GdtDrawLoader extends MediationAdLoaderImpl {
    public GdtDrawLoader(int biddingType) {
        super(biddingType);
    }
}
