// Stand-in for the WeChat open SDK (sign-in service; WeChat is absent here): only the members the app calls.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
