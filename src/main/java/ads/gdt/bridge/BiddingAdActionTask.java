/*
 * Runnable that applies one operation to a bidding ad's express view when it runs, chosen by the
 * action code fixed at construction.
 */
package ads.gdt.bridge;

public final class BiddingAdActionTask implements Runnable {

    public final GdtBiddingAd ad;
    public final int action;

    public BiddingAdActionTask(GdtBiddingAd ad, int action) {
        this.action = action;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // Codes 0 and 3 send a win notification priced at the CPM truncated to int and need a
        // non-null expressView; codes 1 and 4 render; code 2 and any other value destroy; render
        // and destroy do nothing when the view is null.
        switch (action) {
            case 0:
                ad.expressView.sendWinNotification((int) ad.getCpm());
                break;
            case 1:
                if (ad.expressView != null) {
                    ad.expressView.render();
                }
                break;
            case 2:
                if (ad.expressView != null) {
                    ad.expressView.destroy();
                }
                break;
            case 3:
                ad.expressView.sendWinNotification((int) ad.getCpm());
                break;
            case 4:
                if (ad.expressView != null) {
                    ad.expressView.render();
                }
                break;
            default:
                if (ad.expressView != null) {
                    ad.expressView.destroy();
                }
                break;
        }
    }
}
