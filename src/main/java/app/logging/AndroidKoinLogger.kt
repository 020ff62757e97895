/*
 * Koin logger that either writes messages to Logcat under the tag [Koin] or drops them, depending
 * on which constructor built it.
 */
package app.logging

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidKoinLogger : Logger {

    // 0 writes messages to Logcat, 1 discards them
    @JvmField
    val mode: Int

    constructor(@Suppress("UNUSED_PARAMETER") variant: Int) : super(Level.DEBUG) {
        mode = 0
    }

    constructor() : super(Level.NONE) {
        mode = 1
    }

    override fun display(level: Level, msg: String) {
        when (mode) {
            // Level ordinals 0 to 3 map to debug, info, warn and error, and any higher ordinal is
            // also logged as an error.
            0 -> when (level.ordinal) {
                0 -> Log.d("[Koin]", msg)
                1 -> Log.i("[Koin]", msg)
                2 -> Log.w("[Koin]", msg)
                3 -> Log.e("[Koin]", msg)
                else -> Log.e("[Koin]", msg)
            }
            else -> {}
        }
    }
}
