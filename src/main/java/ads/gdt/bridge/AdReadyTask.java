package ads.gdt.bridge;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.concurrent.Callable;

/**
 * Whether GdtNativeAd2's ad is still valid, asked on the ad thread.
 */
public final class AdReadyTask implements Callable<MediationConstant.AdIsReadyStatus> {
    public final GdtNativeAd2 owner;

    public AdReadyTask(GdtNativeAd2 owner) {
        this.owner = owner;
    }

    @Override
    public MediationConstant.AdIsReadyStatus call() {
        return owner.nativeAdData != null && owner.nativeAdData.isValid()
                ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
