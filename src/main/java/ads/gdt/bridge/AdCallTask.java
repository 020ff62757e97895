package ads.gdt.bridge;

import java.util.concurrent.Callable;

/**
 * Reads the bidding ad's request id on the executor (mode 2); null when there is none.
 */
public final class AdCallTask implements Callable<String> {
    public final GdtBiddingAd ad;
    public final int mode;

    public AdCallTask(GdtBiddingAd ad, int mode) {
        this.ad = ad;
        this.mode = mode;
    }

    @Override
    public String call() {
        if (ad.expressView == null) return null;
        Object requestId = ad.expressView.getExtraInfo().get("request_id");
        return requestId != null ? requestId.toString() : null;
    }
}
