package app.browser.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** While the tab list is shown, keeps it in step with the open tabs and with private mode. */
internal class TabPreviewLoader(
    private val fragment: TabPreviewFragment,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { TabPreviewTabsCollector(fragment).run() }
            launch { TabPreviewStateCollector(fragment).run() }
        }
    }
}
