/*
 * Reports how long the GDT SDK start took to the adapter configuration. It passes the stored start
 * time and the current time, with status 0 on failure and 1 on success.
 */
package ads.gdt.bridge;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * GDT SDK start listener reporting the init time.
 */
public final class GdtInitCallback implements GDTAdSdk.OnStartListener {
    public final long startTime;
    public final GdtAdapterConfiguration config;

    public GdtInitCallback(GdtAdapterConfiguration config, long startTime) {
        this.config = config;
        this.startTime = startTime;
    }

    @Override
    public final void onStartFailed(Exception e) {
        // The failure exception is not forwarded; only the status and the two timestamps reach the
        // configuration.
        long t = System.currentTimeMillis();
        config.notifyInitTime(0, startTime, t);
    }

    @Override
    public final void onStartSuccess() {
        long t = System.currentTimeMillis();
        config.notifyInitTime(1, startTime, t);
    }
}
