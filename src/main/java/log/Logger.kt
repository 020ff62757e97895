package log

import android.util.Log

/**
 * The app's log: debug lines under a tag (the default tag when only a message is given).
 */
object Logger {
    private const val TAG = "RocketBrowser"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    @JvmOverloads
    fun log(tag: String, message: String, error: Throwable? = null) {
        Log.d(tag, message, error)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
