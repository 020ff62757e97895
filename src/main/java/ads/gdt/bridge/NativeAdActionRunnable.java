/*
 * Runs one operation on a GdtUnifiedNativeAd's native ad data, chosen by an integer action code:
 * pause or resume the app download, a win report at the owner's CPM, negative feedback, resume,
 * pause the video, or destroy.
 */
package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 按操作码对原生广告执行对应操作
 */
public final class NativeAdActionRunnable implements Runnable {
    public final int actionCode;
    public final GdtUnifiedNativeAd owner;

    public NativeAdActionRunnable(GdtUnifiedNativeAd owner, int actionCode) {
        this.actionCode = actionCode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The ad reference is read when the task runs, so the task acts on whatever the owner
        // holds at that moment.
        NativeUnifiedADData nativeAd = owner.nativeAd;
        // Codes come in matching pairs (0/7, 1/8, 2/9, 3/10, 4/11, 5/12). Code 6 is the only one
        // that also clears the owner's mediaView, and any code outside 0 to 12 destroys the ad
        // without touching mediaView.
        switch (actionCode) {
            case 0:
                if (nativeAd != null) nativeAd.pauseAppDownload();
                return;
            case 1:
                if (nativeAd != null) nativeAd.resumeAppDownload();
                return;
            case 2:
                // The CPM is truncated to int, so 7.5 is sent as 7.
                owner.nativeAd.sendWinNotification((int) owner.getCpm());
                return;
            case 3:
                if (nativeAd != null) nativeAd.negativeFeedback();
                return;
            case 4:
                if (nativeAd != null) nativeAd.resume();
                return;
            case 5:
                if (nativeAd != null) nativeAd.pauseVideo();
                return;
            case 6:
                if (nativeAd != null) nativeAd.destroy();
                if (owner.mediaView != null) owner.mediaView = null;
                return;
            case 7:
                if (nativeAd != null) nativeAd.pauseAppDownload();
                return;
            case 8:
                if (nativeAd != null) nativeAd.resumeAppDownload();
                return;
            case 9:
                owner.nativeAd.sendWinNotification((int) owner.getCpm());
                return;
            case 10:
                if (nativeAd != null) nativeAd.negativeFeedback();
                return;
            case 11:
                if (nativeAd != null) nativeAd.resume();
                return;
            case 12:
                if (nativeAd != null) nativeAd.pauseVideo();
                return;
            default:
                if (nativeAd != null) nativeAd.destroy();
                return;
        }
    }
}
