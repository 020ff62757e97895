/*
 * Turns a dark-mode setting into a QMUI skin change to skin 1 (light) or 2 (dark) for the
 * application context, and logs each change before applying it.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.qmuiteam.qmui.skin.QMUISkinManager
import log.Logger

class DarkModeLambda(private val application: Application) : suspend (Int) -> Unit {
    // 0 switches to light, 1 to dark, 2 follows the system night mode
    override suspend fun invoke(mode: Int) {
        Logger.debug("AppInitial", "SkinManager darkMode change to $mode")
        val context: Context = application
        when (mode) {
            0 -> QMUISkinManager.defaultInstance(context.applicationContext).changeSkin(1)
            1 -> QMUISkinManager.defaultInstance(context.applicationContext).changeSkin(2)
            // Masks uiMode with UI_MODE_NIGHT_MASK: a device in night mode gets 2, as mode 1 does,
            // and any other device gets 1, as mode 0 does; modes other than 0, 1 and 2 make no
            // call.
            2 -> if ((context.applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                QMUISkinManager.defaultInstance(context.applicationContext).changeSkin(2)
            } else {
                QMUISkinManager.defaultInstance(context.applicationContext).changeSkin(1)
            }
        }
    }
}
