package ads.gdt.bridge;

/**
 * Sends a native ad's bidding loss notice with the GDT reason code (mode tells which host call asked).
 */
public final class AdLossTask implements Runnable {
    public final GdtUnifiedNativeAd owner;
    public final int reason;
    public final int mode;

    public AdLossTask(GdtUnifiedNativeAd owner, int reason, int mode) {
        this.owner = owner;
        this.reason = reason;
        this.mode = mode;
    }

    @Override
    public void run() {
        owner.nativeAd.sendLossNotification(0, reason, null);
    }
}
