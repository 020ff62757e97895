// Stand-in for the WeChat open SDK (sign-in service; WeChat is absent here): only the members the app calls.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;

    private ConstantsAPI() {
    }
}
