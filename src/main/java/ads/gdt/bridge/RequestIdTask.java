package ads.gdt.bridge;

import java.util.concurrent.Callable;

/**
 * Reads request_id from GdtDrawNativeAd's extra info on the ad thread (kind 1, the one asked); null
 * when the ad or the key is absent.
 */
public final class RequestIdTask implements Callable<String> {
    public final GdtDrawNativeAd owner;
    public final int kind;

    public RequestIdTask(GdtDrawNativeAd owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String call() {
        if (owner.nativeAdData == null) {
            return null;
        }
        Object requestId = owner.nativeAdData.getExtraInfo().get("request_id");
        return requestId != null ? requestId.toString() : null;
    }
}
