/*
 * Adapts GDT native ad load callbacks to the loader's callback. A successful load is wrapped in a
 * GdtNativeAdBridge built from the loader's context and ad slot, and failures become
 * notifyAdFailed calls.
 */
package ads.gdt.bridge;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Receives {@link NativeUnifiedADData} delivery callbacks and pushes results to
 * the owning {@link NativeAdLoader}.
 */
public final class NativeAdLoadListener implements NativeADUnifiedListener {

    public final NativeAdLoader loader;

    public NativeAdLoadListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> loadedAds) {
        NativeAdLoader nativeAdLoader = this.loader;
        // A null or empty list is reported as failure 80001. A non-empty list whose elements are
        // all null returns without calling either callback.
        if (loadedAds != null) {
            if (loadedAds.size() > 0) {
                for (NativeUnifiedADData item : loadedAds) {
                    if (item != null) {
                        nativeAdLoader.callback.notifyAdSuccess(new GdtNativeAdBridge(nativeAdLoader, item, nativeAdLoader.context, nativeAdLoader.adSlot), nativeAdLoader.adSlot);
                        // Only the first non-null ad is delivered, and the rest of the list is
                        // ignored.
                        return;
                    }
                }
                return;
            }
        }
        nativeAdLoader.callback.notifyAdFailed(80001, "load list is empty");
    }

    @Override
    public void onNoAD(AdError errorInfo) {
        NativeAdLoader nativeAdLoader = this.loader;
        // A null error still reports a failure, using code 80001.
        if (errorInfo != null) {
            nativeAdLoader.callback.notifyAdFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        } else {
            nativeAdLoader.callback.notifyAdFailed(80001, "error is null");
        }
    }
}
