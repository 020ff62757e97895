package ads.gdt.bridge;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.function.Function;

/**
 * The GDT reward video adapter's ad for one slot: ActionTask kind 5 loads it, kind 6 shows it. Its events reach the
 * host's loadCallback through AdListenerAdapter type 24.
 */
public final class GdtRewardVideoLoader extends gdt.RewardVideoHolder {
    public final MediationAdSlotValueSet adSlot;
    public RewardVideoAD rewardVideoAd;

    public GdtRewardVideoLoader(MediationAdSlotValueSet adSlot, Function<SparseArray<Object>, Object> loadCallback) {
        this.adSlot = adSlot;
        this.loadCallback = loadCallback;
    }

    public void loadAd(Context context) {
        rewardVideoAd = new RewardVideoAD(context, adSlot.getADNId(), new AdListenerAdapter(this, 24));
        ad = rewardVideoAd;
        rewardVideoAd.loadAD();
    }
}
