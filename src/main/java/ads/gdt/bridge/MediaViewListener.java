/*
 * Implements GDT's self-rendered media listener by writing one info log entry per video event,
 * tagged with ad and named after the callback. Nothing is forwarded or stored, so the media view
 * plays the same with or without it.
 */
package ads.gdt.bridge;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Logs the video events of a self-rendered GDT native ad's media view.
 */
public class MediaViewListener implements NativeADMediaListener {
    /**
     * The mediation ad each entry is logged under.
     */
    public final MediationNativeAd ad;

    public MediaViewListener(MediationNativeAd ad) {
        this.ad = ad;
    }

    @Override public void onVideoInit() { MediationApiLog.i(ad, "onVideoInit"); }
    @Override public void onVideoLoading() { MediationApiLog.i(ad, "onVideoLoading"); }
    @Override public void onVideoReady() { MediationApiLog.i(ad, "onVideoReady"); }
    /**
     * The duration argument is dropped; only the event name is logged.
     */
    @Override public void onVideoLoaded(int duration) { MediationApiLog.i(ad, "onVideoLoaded"); }
    @Override public void onVideoStart() { MediationApiLog.i(ad, "onVideoStart"); }
    @Override public void onVideoPause() { MediationApiLog.i(ad, "onVideoPause"); }
    @Override public void onVideoResume() { MediationApiLog.i(ad, "onVideoResume"); }
    @Override public void onVideoCompleted() { MediationApiLog.i(ad, "onVideoCompleted"); }
    /**
     * The error's details are not read.
     */
    @Override public void onVideoError(AdError error) { MediationApiLog.i(ad, "onVideoError"); }
    @Override public void onVideoStop() { MediationApiLog.i(ad, "onVideoStop"); }
    @Override public void onVideoClicked() { MediationApiLog.i(ad, "onVideoClicked"); }
}
