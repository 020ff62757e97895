// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: the start callback.
package com.qq.e.comm.managers;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    /** Starts the SDK; there is nothing to start here, so it reports success. */
    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }
}
