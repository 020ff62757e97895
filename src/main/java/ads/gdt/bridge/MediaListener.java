/*
 * Each callback of GDT's express-ad video listener writes one info log entry, tagged with ad and
 * named after the event. None reads its view, duration or error argument, forwards the event or
 * changes state, so registering it leaves playback unchanged.
 */
package ads.gdt.bridge;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Video events of a video express ad (pattern type 2); like the unified ads' listener, it only logs them.
 */
public final class MediaListener implements NativeExpressMediaListener {
    /**
     * The mediation ad the entries are logged under; it is only passed to MediationApiLog, never
     * called.
     */
    public final MediationNativeAd ad;

    public MediaListener(MediationNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void onVideoInit(NativeExpressADView view) {
        MediationApiLog.i(ad, "onVideoInit");
    }

    @Override
    public void onVideoLoading(NativeExpressADView view) {
        MediationApiLog.i(ad, "onVideoLoading");
    }

    @Override
    public void onVideoCached(NativeExpressADView view) {
        MediationApiLog.i(ad, "onVideoCached");
    }

    @Override
    public void onVideoReady(NativeExpressADView view, long duration) {
        // duration is not logged; only the name onVideoReady is.
        MediationApiLog.i(ad, "onVideoReady");
    }

    @Override
    public void onVideoStart(NativeExpressADView view) {
        MediationApiLog.i(ad, "onVideoStart");
    }

    @Override
    public void onVideoPause(NativeExpressADView view) {
        MediationApiLog.i(ad, "onVideoPause");
    }

    @Override
    public void onVideoComplete(NativeExpressADView view) {
        MediationApiLog.i(ad, "onVideoComplete");
    }

    @Override
    public void onVideoError(NativeExpressADView view, AdError error) {
        // The AdError's code and message are left out, so a failure shows only as the event name.
        MediationApiLog.i(ad, "onVideoError");
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView view) {
        MediationApiLog.i(ad, "onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose(NativeExpressADView view) {
        MediationApiLog.i(ad, "onVideoPageClose");
    }
}
