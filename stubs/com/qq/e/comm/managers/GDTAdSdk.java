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

    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManager {
        /** Shows the dialog of apps downloaded but not installed; there are none here, so it shows nothing (0). */
        public int showOpenOrInstallAppDialog(com.qq.e.ads.dfa.GDTAppDialogClickListener listener) {
            return 0;
        }

        /** The buyer id that a bidding request carries; a plain fixed one here. */
        public String getBuyerId(java.util.Map<String, Object> params) {
            return "buyer-id";
        }
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    /** Starts the SDK; there is nothing to start here, so it reports success. */
    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }
}
