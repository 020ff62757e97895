// Stand-in for Pangle's Kuaishou mediation adapter (served only by its maker's repository): the native loader that
// hands a load failure to the host.
package com.bytedance.msdk.adapter.ks;

public class KsNativeLoader {
    public int failCode;
    public String failMessage;

    public void notifyAdFailed(int code, String message) {
        failCode = code;
        failMessage = message;
    }
}
