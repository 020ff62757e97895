package ads.gdt.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.gdt.base.proto.BridgeWrapper;

import java.util.List;

/**
 * Binds a native ad's views on the main thread; binderSource is the host's view binder (an object in
 * mode 2, a Bridge in mode 3).
 */
public final class AdBindTask implements Runnable {
    public final GdtNativeAd3 owner;
    public final Activity activity;
    public final ViewGroup container;
    public final List<View> clickViews;
    public final List<View> creativeViews;
    public final List<View> logoViews;
    public final Object binderSource;
    public final int mode;

    public AdBindTask(GdtNativeAd3 owner, Activity activity, ViewGroup container, List<View> clickViews,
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
        owner.bindAdViews(activity, container, clickViews, creativeViews, logoViews,
                LossReasonMapper.toViewBinder(BridgeWrapper.covertToFunction(binderSource)));
    }
}
