// Stand-in for Pangle's GDT mediation adapter (served only by its maker's repository): the adapter's log.
package com.bytedance.msdk.adapter.gdt.base.utils;

import android.util.Log;

public final class MediationApiLog {
    private MediationApiLog() {
    }

    public static void i(Object source, String message) {
        Log.i("MediationApiLog", source + " " + message);
    }
}
