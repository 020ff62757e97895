// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: the SDK's version.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static int getIntegrationSDKVersion() {
        return 1;
    }
}
