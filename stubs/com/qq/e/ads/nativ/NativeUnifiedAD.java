// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: a native ad request. It answers at once
// with one plain ad titled "Ad", or with error 5004 (no ad) for an empty code id.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String codeId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String codeId, NativeADUnifiedListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadData(int count) {
        if (codeId == null || codeId.isEmpty()) {
            listener.onNoAD(new AdError(5004, "no ad"));
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeUnifiedADData() {
                NativeADEventListener eventListener;

                @Override
                public String getTitle() {
                    return "Ad";
                }

                @Override
                public void setNativeAdEventListener(NativeADEventListener l) {
                    eventListener = l;
                }
            });
        }
        listener.onADLoaded(ads);
    }
}
