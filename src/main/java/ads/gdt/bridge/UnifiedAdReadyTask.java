/*
 * Runs as a Callable so the check can be posted to the ad thread and its answer handed back; only
 * a set, valid nativeAd counts as ready.
 */
package ads.gdt.bridge;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.concurrent.Callable;

/**
 * Whether a native ad is still valid, asked on the ad thread.
 */
public final class UnifiedAdReadyTask implements Callable<MediationConstant.AdIsReadyStatus> {
    public final GdtUnifiedNativeAd owner;

    public UnifiedAdReadyTask(GdtUnifiedNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public MediationConstant.AdIsReadyStatus call() {
        // The null test comes first, so isValid is never called on a missing ad.
        return owner.nativeAd != null && owner.nativeAd.isValid()
                ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
