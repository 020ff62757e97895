/*
 * Draws the activity behind transparent system bars. Call before super.onCreate().
 */
package ui

import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat

object EdgeToEdgeSupport {
    fun enable(activity: ComponentActivity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}
