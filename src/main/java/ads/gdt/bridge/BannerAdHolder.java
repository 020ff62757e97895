package ads.gdt.bridge;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * The GDT banner an adapter loaded (null before the load); its events go to the host's ad (mGMAd).
 */
public final class BannerAdHolder extends MediationBaseAdBridge {
    public UnifiedBannerView adView;
}
