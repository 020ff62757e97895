// Stand-in for Pangle's Kuaishou mediation adapter (served only by its maker's repository): the report that a
// deferred adapter task has run.
package ks;

import android.content.Context;
import android.util.Log;

public final class KsInitHelper {
    private KsInitHelper() {
    }

    public static void report(Context context, String taskName) {
        Log.d("KsInitHelper", taskName + " done");
    }
}
