package ads.gdt.bridge;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * The GDT banner an adapter loaded (null before the load); its events go to the host's ad (mGMAd).
 */
public final class BannerAdHolder extends MediationBaseAdBridge {
    public UnifiedBannerView adView;
    public BannerLoader loader;
    /** Set by the first of the load answers (receive or no ad); later ones are ignored. */
    public boolean notified;
    public double cpm;
    public String cpmLevel;

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setCpmLevel(String cpmLevel) {
        this.cpmLevel = cpmLevel;
    }
}
