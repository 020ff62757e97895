// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: one self-rendered native ad.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    String getTitle();

    void setNativeAdEventListener(NativeADEventListener listener);
}
