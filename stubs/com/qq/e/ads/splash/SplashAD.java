// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: a splash ad shown into a container as a
// plain placeholder.
package com.qq.e.ads.splash;

import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {
    public void showAd(ViewGroup container) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("Ad");
        container.addView(placeholder);
    }

    public void showFullScreenAd(ViewGroup container) {
        showAd(container);
    }
}
