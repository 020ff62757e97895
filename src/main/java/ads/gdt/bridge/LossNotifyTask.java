package ads.gdt.bridge;

/**
 * Sends a bidding loss notification for the wrapped express ad view.
 */
public final class LossNotifyTask implements Runnable {

    public final int mode;           // 0 = posted from applyFunction, 1 = posted from call
    public final GdtBiddingAd owner;
    public final int reason;

    @Override
    public final void run() {
        // Both branches make the same call, so mode changes nothing at run time. It only records
        // which entry point posted the task.
        if (mode == 0) {
            owner.expressView.sendLossNotification(0, reason, null);
        } else {
            owner.expressView.sendLossNotification(0, reason, null);
        }
    }

    public LossNotifyTask(GdtBiddingAd owner, int reason, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.reason = reason;
    }
}
