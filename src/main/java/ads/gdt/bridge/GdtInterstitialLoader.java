package ads.gdt.bridge;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.function.Function;

/**
 * The GDT interstitial adapter's ad for one slot: ActionTask kind 3 loads it, kind 4 shows it. Its events reach the
 * host's loadCallback through AdListenerAdapter type 23.
 */
public class GdtInterstitialLoader extends gdt.InterstitialHolder {
    public final MediationAdSlotValueSet adSlot;
    public UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialLoader(MediationAdSlotValueSet adSlot, Function<SparseArray<Object>, Object> loadCallback) {
        this.adSlot = adSlot;
        this.loadCallback = loadCallback;
    }

    public void loadAd(Context context) {
        interstitialAd = new UnifiedInterstitialAD(context, adSlot.getADNId(), new AdListenerAdapter(this, 23));
        ad = interstitialAd;
        load(interstitialAd);
    }

    protected void load(UnifiedInterstitialAD interstitialAd) {
        interstitialAd.loadAD();
    }
}
