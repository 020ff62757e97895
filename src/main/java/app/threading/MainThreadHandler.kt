package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates asynchronous handlers for the main thread.
 */
object MainThreadHandler {

    const val DEFAULT_FLAGS = 0

    init {
        // A failure while building the main thread dispatcher yields null instead of throwing
        val mainDispatcher: HandlerDispatcher? = runCatching {
            // Wraps a handler on the main looper, so it always targets the main thread.
            createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }

    // 针对 Choreographer 使用 Volatile，确保多线程下的可见性
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates an asynchronous handler for the specified looper.
     */
    @JvmStatic
    fun createHandler(
        looper: Looper
    ): Handler {
        // On API 28+ the static createAsync factory is called by reflection, so the receiver
        // passed to invoke is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // P is API 28
            // Android P (API 28) native path
            return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(
                null,
                looper
            ) as Handler
        }

        // Reflection fallback for older Android versions
        val constructor = try {
            // Below API 28 the hidden (Looper, Callback, boolean) constructor is used, where true
            // marks every message asynchronous so sync barriers do not hold it back.
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Without the async constructor a plain Handler is used
            return Handler(looper)
        }

        // Create the Handler instance using reflection (Fallback)
        return constructor.newInstance(
            looper,
            null,
            true
        )
    }

}
