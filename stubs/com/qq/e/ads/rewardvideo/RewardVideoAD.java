// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: a reward video ad. A load answers at once,
// loaded for a code id or error 5004 (no ad) for an empty one; the plain ad has no price and no reward, and showing
// it shows and closes it.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private int bidEcpm = -1;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            listener.onError(new AdError(5004, "no ad"));
        } else {
            listener.onADLoad();
        }
    }

    public int getECPM() {
        return bidEcpm;
    }

    public void setBidECPM(int ecpm) {
        bidEcpm = ecpm;
    }

    public void showAD(Activity activity) {
        listener.onADShow();
        listener.onADClose();
    }
}
