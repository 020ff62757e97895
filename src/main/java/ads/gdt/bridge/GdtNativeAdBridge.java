package ads.gdt.bridge;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One loaded GDT native ad handed to the host; its click and exposure reach the host's ad
 * (mGMAd) through GdtNativeAdEventListener.
 */
public final class GdtNativeAdBridge extends MediationBaseAdBridge {
    public final NativeAdLoader loader;
    public final NativeUnifiedADData nativeAd;
    public final Context context;
    public final MediationAdSlotValueSet adSlot;

    public GdtNativeAdBridge(NativeAdLoader loader, NativeUnifiedADData nativeAd, Context context, MediationAdSlotValueSet adSlot) {
        this.loader = loader;
        this.nativeAd = nativeAd;
        this.context = context;
        this.adSlot = adSlot;
        nativeAd.setNativeAdEventListener(new GdtNativeAdEventListener(this));
    }
}
