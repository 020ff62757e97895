package ads.gdt.bridge;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Reads a native ad's state on the ad thread: mode 1 the app status, 0 the request id.
 */
public final class AdStatusTask implements Callable {
    public final GdtUnifiedNativeAd owner;
    public final int mode;

    public AdStatusTask(GdtUnifiedNativeAd owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public Object call() {
        if (mode == 1) {
            return owner.convertAppStatus();
        }
        if (owner.nativeAd == null) {
            return null;
        }
        Map<String, Object> extraInfo = owner.nativeAd.getExtraInfo();
        Object requestId = extraInfo.get("request_id");
        return requestId != null ? requestId.toString() : null;
    }
}
