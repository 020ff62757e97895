/*
 * Receives GDT native ad and video callbacks for one bridge and forwards only clicks and exposures
 * to the mediation layer. Each forwarded event is written by AdReporter.putEvent into a fresh
 * SparseArray, 1009 for a click and 1008 for an exposure, and applied to the bridge's mGMAd. While
 * mGMAd is null the event is dropped. Video lifecycle callbacks are either logged through
 * MediationApiLog against the bridge's nativeAd or ignored.
 */
package ads.gdt.bridge;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

import report.AdReporter;

public final class GdtNativeAdEventListener implements NativeADEventListener, NativeADMediaListener {

    public final GdtNativeAdBridge bridge;

    public GdtNativeAdEventListener(GdtNativeAdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onADClicked() {
        // mGMAd is checked on each callback, so a click that arrives while it is null is not
        // reported.
        if (this.bridge.mGMAd != null) {
            SparseArray<Object> map = new SparseArray<>();
            AdReporter.putEvent(1009, map, -99999987, -99999985, Void.class);
            this.bridge.mGMAd.apply(map);
        }
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADExposed() {
        if (this.bridge.mGMAd != null) {
            SparseArray<Object> map = new SparseArray<>();
            AdReporter.putEvent(1008, map, -99999987, -99999985, Void.class);
            this.bridge.mGMAd.apply(map);
        }
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onVideoClicked() {
        MediationApiLog.i(this.bridge.nativeAd, "onVideoClicked");
    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onVideoError(AdError error) {
    }

    @Override
    public void onVideoInit() {
        MediationApiLog.i(this.bridge.nativeAd, "onVideoInit: ");
    }

    @Override
    public void onVideoLoaded(int duration) {
        MediationApiLog.i(this.bridge.nativeAd, "onVideoLoaded: ");
    }

    @Override
    public void onVideoLoading() {
        MediationApiLog.i(this.bridge.nativeAd, "onVideoLoading: ");
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoReady() {
        MediationApiLog.i(this.bridge.nativeAd, "onVideoReady");
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoStart() {
        MediationApiLog.i(this.bridge.nativeAd, "onVideoStart");
    }

    @Override
    public void onVideoStop() {
        MediationApiLog.i(this.bridge.nativeAd, "onVideoStop");
    }
}
