package ads.gdt.bridge;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoadCallback;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.splash.SplashAD;

/**
 * The GDT self-rendered native adapter's load for one slot: asks GDT for one ad, and
 * NativeAdLoadListener hands the answer to the host's callback.
 */
public final class NativeAdLoader {
    public final Context context;
    public final MediationAdSlotValueSet adSlot;
    public final MediationAdLoadCallback callback;
    /** A splash ad that ActionTask kind 7 shows: full screen for types 0 and 1, in place for 2. */
    public SplashAD ad;
    public int adType;

    public NativeAdLoader(Context context, MediationAdSlotValueSet adSlot, MediationAdLoadCallback callback) {
        this.context = context;
        this.adSlot = adSlot;
        this.callback = callback;
    }

    public void loadAd(Context context, int requestId, boolean forceRefresh) {
        new NativeUnifiedAD(context, adSlot.getADNId(), new NativeAdLoadListener(this)).loadData(1);
    }
}
