// Stand-in for Pangle's GDT mediation adapter base (served only by its maker's repository): a loader with the
// bidding type the host gave it (0 none, 1 client, 2 server, 3 multi).
package com.bytedance.msdk.adapter.gdt.base;

public class MediationAdLoaderImpl {
    public final int biddingType;

    public MediationAdLoaderImpl(int biddingType) {
        this.biddingType = biddingType;
    }

    /** The last ad the adapter reported loaded, or its error. */
    public Object loadedAd;
    public int errorCode;
    public String errorMsg;

    public boolean isClientBidding() {
        return biddingType == 1;
    }

    public boolean isMultiBidding() {
        return biddingType == 3;
    }

    public void notifyAdSuccess(Object ad, Object mediationAd) {
        loadedAd = ad;
    }

    public void notifyAdFailed(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
    }
}
