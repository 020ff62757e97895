package ads.gdt.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Where the adapters run their SDK calls: view work (render, destroy) on the main thread, reads
 * and bidding notices on one background thread.
 */
public final class AdExecutor {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdExecutor() {
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return WORKER.submit(task);
    }

    public static void execute(Runnable task) {
        WORKER.execute(task);
    }

    public static void executeNotification(Runnable task) {
        WORKER.execute(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void executeRender(Runnable task) {
        MAIN.post(task);
    }

    /** A deferred task (named by its class) has run. */
    public static void onTaskDone(Context context, String taskName) {
        Log.d("AdExecutor", taskName + " done");
    }

    public static void record(Context context, String taskName) {
        onTaskDone(context, taskName);
    }
}
