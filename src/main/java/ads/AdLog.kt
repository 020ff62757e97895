/*
 * Log of the in-house ad layer, over android.util.Log.
 */
package ads

import android.util.Log

/**
 * log without a tag uses the fixed tag AdLog; d and debug both write at debug level, as log(tag,
 * msg) and info do at info.
 */
object AdLog {
    @JvmStatic
    fun log(msg: String) {
        Log.i("AdLog", msg)
    }

    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
