package ads.gdt.bridge;

import android.content.Context;

import com.autonavi.base.amap.mapcore.AMapNativeGlOverlayLayer;
import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

import ks.KsAdLoader;
import ks.KsInitHelper;

/**
 * Generic delayed call holder.
 */
public final class DelayedCallTask implements Runnable {

    public final Object target;
    public final Object arg1, arg2, arg3;
    public final int kind;  // 0 = initializer, 1 = overlay layer, other = Kuaishou loader

    @Override
    public final void run() {
        // arg1 to arg3 must hold the types this kind casts to. A mismatch throws ClassCastException
        // when the task runs, not when it is built.
        if (kind == 0) {
            ((GdtInitializer)target).init((Context)arg1, (GdtAdapterConfiguration)arg2,
                (MediationInitConfig)arg3);
        } else if (kind == 1) {
            ((AMapNativeGlOverlayLayer)target).f((String)arg1, (String)arg2, (Object[])arg3);
        } else {
            // arg1 must be a non-null Context. The loader and the report both receive its
            // application context, and the report runs only after load returns without throwing.
            Context targetCtx = (Context)arg1;
            ((KsAdLoader)target).load(targetCtx.getApplicationContext(),
                (MediationAdSlotValueSet)arg2, (KsNativeLoader)arg3);
            String key = DelayedCallTask.class.getName();
            KsInitHelper.report(targetCtx.getApplicationContext(), key);
        }
    }

    public DelayedCallTask(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}
