package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * Runs one host request on GdtDrawNativeAd's ad. Kinds come in pairs (0/7, 1/8, 2/9, 3/10, 4/11,
 * 5/12): applyFunction posts one of each pair, call the other. 6 and 13 (or any other kind)
 * destroy the ad.
 */
public final class AdActionTask implements Runnable {
    public final GdtDrawNativeAd owner;
    public final int kind;

    public AdActionTask(GdtDrawNativeAd owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        NativeUnifiedADData nativeAd = owner.nativeAdData;
        switch (kind) {
            case 0:
            case 7:
                if (nativeAd != null) nativeAd.pauseAppDownload();
                return;
            case 1:
            case 8:
                if (nativeAd != null) nativeAd.resumeAppDownload();
                return;
            case 2:
            case 9:
                // Posted only while the ad exists; the price loses its fraction, as in the sync path.
                nativeAd.sendWinNotification((int) owner.getCpm());
                return;
            case 3:
            case 10:
                if (nativeAd != null) nativeAd.negativeFeedback();
                return;
            case 4:
            case 11:
                if (nativeAd != null) nativeAd.resume();
                return;
            case 5:
            case 12:
                if (nativeAd != null) nativeAd.pauseVideo();
                return;
            default:
                if (nativeAd != null) nativeAd.destroy();
                owner.mediaView = null;
        }
    }
}
