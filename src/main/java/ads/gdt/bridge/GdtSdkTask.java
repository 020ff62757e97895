package ads.gdt.bridge;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

/**
 * Runs one GDT SDK call for the initializer and returns its int result; mode chooses the call.
 */
public final class GdtSdkTask implements Callable {

    // 0 shows the open/install app dialog, anything else reads the SDK version
    public final int mode;

    public final GdtInitializer initializer;

    public GdtSdkTask(GdtInitializer gdtInitializer, int i) {
        this.mode = i;
        this.initializer = gdtInitializer;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.mode;
        GdtInitializer gdtInitializer = this.initializer;
        switch (i) {
            case 0:
                gdtInitializer.getClass();
                int i2 = 0;
                // Any SDK failure is printed and swallowed, so the caller then gets 0 instead of
                // an exception.
                try {
                    i2 = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new AdListenerAdapter(gdtInitializer, 3));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return i2;
            default:
                gdtInitializer.getClass();
                return SDKStatus.getIntegrationSDKVersion();
        }
    }
}
