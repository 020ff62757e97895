// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: the banner view's validity check.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    private boolean valid;

    public UnifiedBannerView(Context context) {
        super(context);
    }

    public boolean isValid() {
        return valid;
    }
}
