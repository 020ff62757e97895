package ads.gdt.bridge;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.concurrent.Callable;

/**
 * Whether a native ad is still valid, asked on the ad thread.
 */
public final class AdReadyTask2 implements Callable<MediationConstant.AdIsReadyStatus> {
    public final GdtNativeAd3 owner;

    public AdReadyTask2(GdtNativeAd3 owner) {
        this.owner = owner;
    }

    @Override
    public MediationConstant.AdIsReadyStatus call() {
        return owner.nativeAd != null && owner.nativeAd.isValid()
                ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
