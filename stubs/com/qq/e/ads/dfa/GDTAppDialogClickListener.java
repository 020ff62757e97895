// Stand-in for the GDT (Tencent ads) SDK, not served by a Maven registry: a click on the open/install app dialog.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
