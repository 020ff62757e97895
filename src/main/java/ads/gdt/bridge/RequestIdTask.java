package ads.gdt.bridge;

import java.util.concurrent.Callable;

/**
 * Reads request_id from GdtNativeAd2's extra info on the ad thread (kind 1, the one asked); null
 * when the ad or the key is absent.
 */
public final class RequestIdTask implements Callable<String> {
    public final GdtNativeAd2 owner;
    public final int kind;

    public RequestIdTask(GdtNativeAd2 owner, int kind) {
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
