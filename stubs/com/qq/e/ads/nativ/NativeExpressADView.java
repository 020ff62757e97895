// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: a native express ad view that renders a
// plain placeholder (a solid view with a word) and records the bidding notices it is sent.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final AdData boundData;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private NativeExpressMediaListener mediaListener;
    private int bidECPM;
    /** The last bidding notice: "win:price" or "loss:price:reason", null before any. */
    public String lastNotice;

    public NativeExpressADView(Context context, AdData boundData, String requestId) {
        super(context);
        this.boundData = boundData;
        extraInfo.put("request_id", requestId);
    }

    public AdData getBoundData() {
        return boundData;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        this.mediaListener = listener;
    }

    public void render() {
        removeAllViews();
        TextView word = new TextView(getContext());
        word.setText("Ad");
        word.setGravity(Gravity.CENTER);
        word.setBackgroundColor(Color.LTGRAY);
        addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        removeAllViews();
    }

    public int getECPM() {
        return boundData.getECPM();
    }

    public void setBidECPM(int price) {
        this.bidECPM = price;
    }

    public void sendWinNotification(int price) {
        lastNotice = "win:" + price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        lastNotice = "loss:" + price + ":" + reason;
    }
}
