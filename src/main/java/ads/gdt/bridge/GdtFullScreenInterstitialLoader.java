package ads.gdt.bridge;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/** The full-screen form of the GDT interstitial: ActionTask kind 0 loads it, kind 1 shows it. */
public final class GdtFullScreenInterstitialLoader extends GdtInterstitialLoader {

    public GdtFullScreenInterstitialLoader(MediationAdSlotValueSet adSlot, Function<SparseArray<Object>, Object> loadCallback) {
        super(adSlot, loadCallback);
    }

    @Override
    protected void load(UnifiedInterstitialAD interstitialAd) {
        interstitialAd.loadFullScreenAD();
    }
}
