/*
 * Runnable that applies one action to a GdtNativeAd's NativeExpressADView, picked by the action
 * code given at construction. Codes 0 and 3 send a win notification carrying the ad's CPM as an
 * int. Codes 1 and 4 render the view, and 2 and every other value destroy it.
 */
package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Render / destroy / win-notification actions for a {@link GdtNativeAd},
 * each dispatched to the underlying SDK view.
 */
public final class NativeExpressAdAction implements Runnable {

    public final int action;

    public final GdtNativeAd ad;

    public NativeExpressAdAction(GdtNativeAd ad, int action) {
        this.action = action;
        this.ad = ad;
    }

    @Override
    public void run() {
        final GdtNativeAd nativeAd = this.ad;
        switch (action) {
            case 0:
                // getCpm() is cast to int because the win notification takes an int price here.
                nativeAd.adView.sendWinNotification((int) nativeAd.getCpm());
                return;
            case 1:
                NativeExpressADView nativeExpressADView = nativeAd.adView;
                // Render and destroy do nothing when the ad has no view.
                if (nativeExpressADView != null) {
                    nativeExpressADView.render();
                    return;
                }
                return;
            case 2:
                NativeExpressADView nativeExpressADView2 = nativeAd.adView;
                if (nativeExpressADView2 != null) {
                    nativeExpressADView2.destroy();
                    return;
                }
                return;
            case 3:
                nativeAd.adView.sendWinNotification((int) nativeAd.getCpm());
                return;
            case 4:
                NativeExpressADView nativeExpressADView3 = nativeAd.adView;
                if (nativeExpressADView3 != null) {
                    nativeExpressADView3.render();
                    return;
                }
                return;
            // Every code above 4 or below 0 lands here and destroys the view.
            default:
                NativeExpressADView nativeExpressADView4 = nativeAd.adView;
                if (nativeExpressADView4 != null) {
                    nativeExpressADView4.destroy();
                    return;
                }
                return;
        }
    }
}
