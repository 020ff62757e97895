package app.common

import android.app.Activity
import android.view.WindowManager

/** While private mode is on, the browser's screen is kept out of screenshots and the recent-apps preview. */
fun Activity.enablePrivacyMode() {
    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

fun Activity.disablePrivacyMode() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}
