package b0

import android.content.Context
import admanager.AdManagerHolder

/** System services looked up on the application context. */
object SystemServices {
    fun getClipboardService(): Any = AdManagerHolder.context().getSystemService(Context.CLIPBOARD_SERVICE)
}
