// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: init with an app id and start.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static String appId;

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    /** Starts the SDK; there is nothing to start here, so it reports success. */
    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }
}
