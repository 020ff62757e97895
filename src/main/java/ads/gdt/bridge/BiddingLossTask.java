package ads.gdt.bridge;

/**
 * Sends GdtDrawNativeAd's bidding loss notice with the GDT reason code (mode tells which host call
 * asked: 0 applyFunction, 1 call).
 */
public final class BiddingLossTask implements Runnable {
    public final GdtDrawNativeAd owner;
    public final int reason;
    public final int mode;

    public BiddingLossTask(GdtDrawNativeAd owner, int reason, int mode) {
        this.owner = owner;
        this.reason = reason;
        this.mode = mode;
    }

    @Override
    public void run() {
        owner.nativeAdData.sendLossNotification(0, reason, null);
    }
}
