package ads.gdt.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.proto.BridgeWrapper;

import java.util.List;

/**
 * Binds a native ad's views on the main thread; binderSource is the host's view binder (an object in
 * modes 0 and 2, a Bridge in 1 and 3). The owner is a GdtDrawNativeAd in modes 0 and 1, a GdtUnifiedNativeAd
 * in 2 and 3.
 */
public final class AdBindTask implements Runnable {
    public final MediationNativeAd owner;
    public final Activity activity;
    public final ViewGroup container;
    public final List<View> clickViews;
    public final List<View> creativeViews;
    public final List<View> logoViews;
    public final Object binderSource;
    public final int mode;

    public AdBindTask(MediationNativeAd owner, Activity activity, ViewGroup container, List<View> clickViews,
                      List<View> creativeViews, List<View> logoViews, Object binderSource, int mode) {
        this.owner = owner;
        this.activity = activity;
        this.container = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        this.logoViews = logoViews;
        this.binderSource = binderSource;
        this.mode = mode;
    }

    @Override
    public void run() {
        MediationViewBinder binder = LossReasonMapper.toViewBinder(BridgeWrapper.covertToFunction(binderSource));
        if (mode < 2) {
            ((GdtDrawNativeAd) owner).bindNativeView(activity, container, clickViews, creativeViews, logoViews, binder);
        } else {
            ((GdtUnifiedNativeAd) owner).bindAdViews(activity, container, clickViews, creativeViews, logoViews, binder);
        }
    }
}
