/*
 * Screen metrics for ad requests.
 */
package ads

import android.app.Activity
import android.content.res.Resources

object AdScreen {
    /**
     * Read from the system resources on each access, not from an activity.
     */
    val density: Float
        get() = Resources.getSystem().displayMetrics.density

    fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform has no status_bar_height dimension, where the identifier is
        // 0.
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
