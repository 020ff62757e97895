// Stand-in for the Pangle ad SDK (served only by its maker's repository): the mediation constants the adapters use.
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
    private MediationConstant() {
    }

    public enum AdIsReadyStatus { AD_IS_READY, AD_IS_NOT_READY, AD_IS_EXPIRED }

    public enum BiddingLossReason { LOW_PRICE, TIME_OUT, NO_AD, AD_DATA_ERROR, OTHER }
}
