// Stand-in for the AMap (Gaode) map SDK, not served by a Maven registry: the GL overlay layer's deferred call
// (a name, a method and its arguments), which the map engine would run; without a map it is only logged.
package com.autonavi.base.amap.mapcore;

import android.util.Log;

import java.util.Arrays;

public class AMapNativeGlOverlayLayer {
    public void f(String name, String method, Object[] args) {
        Log.d("AMapNativeGlOverlayLayer", name + "." + method + Arrays.toString(args));
    }

    public void a(String[] ids) {
        f("overlays", "remove", ids);
    }

    public void g(Object layer, Runnable retry, String id, String method) {
        f(id, method, new Object[0]);
    }
}
