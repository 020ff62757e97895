package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.flow.collectLatest

class ActivityStateCollector(
    private val activity: BrowserActivity,
) {
    suspend fun run() {
        val k = activity.pageViewModel().k
        // CacheStore receives each value of k; newer values cancel unfinished handling.
        k.collectLatest(CacheStore(null))
    }
}
