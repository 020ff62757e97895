package ads.gdt.bridge;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Map;

/**
 * Starts the GDT SDK with the host's app id; GdtInitCallback reports the outcome and its time.
 */
public final class GdtInitializer {
    public GdtAdapterConfiguration adapterConfig;
    private Context context;

    public void init(Context context, GdtAdapterConfiguration config, MediationInitConfig initConfig) {
        this.context = context;
        adapterConfig = config;
        GDTAdSdk.initWithoutStart(context.getApplicationContext(), initConfig.getAppId());
        GDTAdSdk.start(new GdtInitCallback(config, System.currentTimeMillis()));
    }

    /** Starts GDT again with another init config, on the context and adapter of the last init. */
    public void initialize(MediationInitConfig initConfig) {
        init(context, adapterConfig, initConfig);
    }

    /** The bidding token (GDT's buyer id) for a request's parameters. */
    public static String getBiddingToken(Map<String, Object> params) {
        return GDTAdSdk.getGDTAdManger().getBuyerId(params);
    }
}
