package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One loaded GDT express native ad as the host sees it.
 */
public class NativeExpressAdWrapper {
    public final NativeUnifiedADData ad;

    public NativeExpressAdWrapper(NativeUnifiedADData ad) {
        this.ad = ad;
    }
}
