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
    public final Object p1, p2, p3;
    public final int kind;  // 0 = initializer, 1 = overlay layer, other = Kuaishou loader

    @Override
    public final void run() {
        int k = this.kind;
        Object p3 = this.p3; Object p2 = this.p2;
        Object p1 = this.p1; Object tgt = this.target;

        // p1 to p3 must hold the types this kind casts to. A mismatch throws ClassCastException
        // when the task runs, not when it is built.
        if (k == 0) {
            ((GdtInitializer)tgt).init((Context)p1, (GdtAdapterConfiguration)p2,
                (MediationInitConfig)p3);
        } else if (k == 1) {
            ((AMapNativeGlOverlayLayer)tgt).f((String)p1, (String)p2, (Object[])p3);
        } else {
            // p1 must be a non-null Context. The loader and the report both receive its
            // application context, and the report runs only after load returns without throwing.
            Context targetCtx = (Context)p1;
            ((KsAdLoader)tgt).load(targetCtx.getApplicationContext(),
                (MediationAdSlotValueSet)p2, (KsNativeLoader)p3);
            String key = DelayedCallTask.class.getName();
            KsInitHelper.report(targetCtx.getApplicationContext(), key);
        }
    }

    public DelayedCallTask(Object target, Object p1, Object p2, Object p3, int kind) {
        this.kind = kind;
        this.target = target;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }
}
