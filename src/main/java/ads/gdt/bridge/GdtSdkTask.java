/*
 * Callable that runs one of two GDT SDK requests chosen by mode: mode 0 shows the
 * open-or-install-app dialog with a listener bound to the initializer and returns the SDK's int
 * result, while any other mode returns the integrated SDK version.
 */
package ads.gdt.bridge;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

public final class GdtSdkTask implements Callable {

    // 0 shows the open/install app dialog, anything else reads the SDK version
    public final int mode;

    public final GdtInitializer initializer;

    public GdtSdkTask(GdtInitializer initializer, int mode) {
        this.mode = mode;
        this.initializer = initializer;
    }

    @Override
    public final Object call() {
        GdtInitializer gdtInitializer = this.initializer;
        switch (mode) {
            case 0:
                // Calling getClass() throws NullPointerException here if the initializer is null,
                // before any SDK call is made.
                gdtInitializer.getClass();
                int result = 0;
                try {
                    // Any throwable from the SDK is printed and swallowed, so the caller then gets
                    // 0.
                    result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new AdListenerAdapter(gdtInitializer, 3));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return result;
            default:
                gdtInitializer.getClass();
                return SDKStatus.getIntegrationSDKVersion();
        }
    }
}
