/*
 * Callable that reports the banner's readiness: it reads the holder's current UnifiedBannerView at
 * call time and returns a MediationConstant ready status.
 */
package ads.gdt.bridge;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

/**
 * Reports whether the banner ad is currently loaded and valid.
 */
public final class BannerReadyCheck implements Callable {

    public final BannerAdHolder holder;

    public BannerReadyCheck(BannerAdHolder bannerAdHolder) {
        this.holder = bannerAdHolder;
    }

    @Override
    public Object call() {
        UnifiedBannerView unifiedBannerView = this.holder.adView;
        // A missing view and one the SDK reports as invalid both yield AD_IS_NOT_READY.
        return (unifiedBannerView == null || !unifiedBannerView.isValid())
                ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY
                : MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }
}
