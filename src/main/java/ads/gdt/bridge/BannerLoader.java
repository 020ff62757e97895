package ads.gdt.bridge;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderImpl;

/**
 * The GDT banner adapter's load: its bidding type and the host's success and failure reports.
 */
public final class BannerLoader {
    public final MediationAdLoaderImpl customAdapter;

    public BannerLoader(MediationAdLoaderImpl customAdapter) {
        this.customAdapter = customAdapter;
    }
}
