package ads.gdt.bridge;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Starts the GDT SDK with the host's app id; GdtInitCallback reports the outcome and its time.
 */
public final class GdtInitializer {
    public GdtAdapterConfiguration adapterConfig;

    public void init(Context context, GdtAdapterConfiguration config, MediationInitConfig initConfig) {
        adapterConfig = config;
        GDTAdSdk.initWithoutStart(context.getApplicationContext(), initConfig.getAppId());
        GDTAdSdk.start(new GdtInitCallback(config, System.currentTimeMillis()));
    }
}
