package ads.gdt.bridge;

import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.function.Function;

/**
 * Mediation bidding loss reasons as GDT's loss codes: 1 low price, 2 no ad, 10001 other.
 */
public final class LossReasonMapper {
    private LossReasonMapper() {
    }

    public static int toLossCode(MediationConstant.BiddingLossReason reason) {
        switch (reason) {
            case LOW_PRICE:
                return 1;
            case NO_AD:
                return 2;
            default:
                return 10001;
        }
    }

    /** The host's view binder, which its bridge function hands out when asked; null without one. */
    public static MediationViewBinder toViewBinder(Function binder) {
        Object answer = binder != null ? binder.apply(null) : null;
        return answer instanceof MediationViewBinder ? (MediationViewBinder) answer : null;
    }
}
