package b0

import android.app.Activity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * Status bar helpers of the screens.
 */
object StatusBars {
    /**
     * Draws the screen under a transparent status bar.
     */
    fun setup(activity: Activity) {
        QMUIStatusBarHelper.translucent(activity)
    }

    fun applyNightStatusBar(activity: Activity) {
        QMUIStatusBarHelper.setStatusBarDarkMode(activity)
    }

    fun applyDayStatusBar(activity: Activity) {
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
    }
}
