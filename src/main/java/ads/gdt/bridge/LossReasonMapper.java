package ads.gdt.bridge;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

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
}
