/*
 * Coroutine body that, when invoked, stores the blockAppLaunch choice in the BrowserViewModel.
 */
package app.browser.viewmodel

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope

/** Stores whether pages may open other apps without asking. */
class SaveLaunchChoiceLambda(
    private val model: BrowserViewModel,
    private val blockAppLaunch: Boolean,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope and continuation go unused.
        model.setBlockAppLaunch(blockAppLaunch)
    }
}
