package ads.gdt.bridge;

/**
 * Sends GdtNativeAd2's bidding loss notice with the GDT reason code (mode tells which host call
 * asked: 0 applyFunction, 1 call).
 */
public final class BiddingLossTask implements Runnable {
    public final GdtNativeAd2 owner;
    public final int reason;
    public final int mode;

    public BiddingLossTask(GdtNativeAd2 owner, int reason, int mode) {
        this.owner = owner;
        this.reason = reason;
        this.mode = mode;
    }

    @Override
    public void run() {
        owner.nativeAdData.sendLossNotification(0, reason, null);
    }
}
