package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One loaded GDT self-rendered native ad as the host sees it.
 */
public class NativeAdWrapper {
    public final NativeUnifiedADData ad;

    public NativeAdWrapper(NativeUnifiedADData ad) {
        this.ad = ad;
    }
}
