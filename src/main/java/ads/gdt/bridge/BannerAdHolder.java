package ads.gdt.bridge;

import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * The GDT banner an adapter loaded; null before the load.
 */
public final class BannerAdHolder {
    public UnifiedBannerView adView;
}
