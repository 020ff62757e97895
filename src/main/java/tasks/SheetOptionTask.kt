package tasks

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope

/** The option picked in the browser's option sheet (its row index) becomes the selected user agent. */
class SheetOptionTask(private val model: BrowserViewModel, private val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.selectUserAgent(index)
    }
}
