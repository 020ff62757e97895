// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: the banner view's validity check.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    private boolean valid;

    public UnifiedBannerView(Context context) {
        super(context);
    }

    /** The price in cents; a placeholder banner has none (-1). */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public boolean isValid() {
        return valid;
    }
}
