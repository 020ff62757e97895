// Stand-in for Pangle's GDT mediation adapter base (served only by its maker's repository): a loader with the
// bidding type the host gave it (0 none, 1 client, 2 server, 3 multi).
package com.bytedance.msdk.adapter.gdt.base;

public class MediationAdLoaderImpl {
    public final int biddingType;

    public MediationAdLoaderImpl(int biddingType) {
        this.biddingType = biddingType;
    }
}
