/*
 * GdtDrawNativeAd.checkAdReady submits this task in async mode and waits up to 500 ms, treating a
 * timeout or failure as not ready.
 */
package ads.gdt.bridge;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.concurrent.Callable;

/**
 * Whether GdtDrawNativeAd's ad is still valid, asked on the ad thread.
 */
public final class AdReadyTask implements Callable<MediationConstant.AdIsReadyStatus> {
    public final GdtDrawNativeAd owner;

    public AdReadyTask(GdtDrawNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public MediationConstant.AdIsReadyStatus call() {
        // The null check comes first, so isValid is never called on missing data.
        return owner.nativeAdData != null && owner.nativeAdData.isValid()
                ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
