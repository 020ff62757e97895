// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: an interstitial ad. A load answers at once,
// received for a code id or error 5004 (no ad) for an empty one; showing opens, exposes and closes the plain ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Context context, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(5004, "no ad"));
        } else {
            listener.onADReceive();
        }
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        listener.onADOpened();
        listener.onADExposure();
        listener.onADClosed();
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }
}
