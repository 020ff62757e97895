// Stand-in for Pangle's GDT mediation adapter (served only by its maker's repository): records the SDK init result.
package com.bytedance.msdk.adapter.gdt;

import android.util.SparseArray;

import java.util.function.Function;

public class GdtAdapterConfiguration {
    /** 1 after a successful start, 0 after a failed one, -1 before any. */
    public int initStatus = -1;
    public long initStart;
    public long initEnd;
    /** The host's callback for SDK events (the app dialog's button clicks). */
    public Function<SparseArray<Object>, Object> initCallback;

    public Function<SparseArray<Object>, Object> getInitCallback() {
        return initCallback;
    }

    public void notifyInitTime(int status, long start, long end) {
        initStatus = status;
        initStart = start;
        initEnd = end;
    }
}
