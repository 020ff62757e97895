/*
 * Deferred ad load: run() asks the stored NativeAdLoader to load an ad for the saved context,
 * request id and refresh flag, then reports completion to AdExecutor under this class's name.
 */
package ads.gdt.bridge;

import android.content.Context;

public final class DelayedTaskRunnable implements Runnable {
    public final NativeAdLoader loader;
    public final boolean forceRefresh;
    public final Context context;
    public final int requestId;

    public DelayedTaskRunnable(NativeAdLoader loader, Context context, int requestId, boolean forceRefresh) {
        this.loader = loader;
        this.context = context;
        this.requestId = requestId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        loader.loadAd(this.context, this.requestId, this.forceRefresh);
        AdExecutor.onTaskDone(context, DelayedTaskRunnable.class.getName());
    }
}
