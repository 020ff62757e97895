// Stand-in for Pangle's GDT mediation adapter (served only by its maker's repository): the app id the host
// starts an ad network with.
package com.bytedance.msdk.adapter.gdt.base.config;

public class MediationInitConfig {
    private final String appId;

    public MediationInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
