package tasks

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import kotlinx.coroutines.CoroutineScope

/** Stores that the user has earned ad removal (the ad-block setting). */
class AdRemovalTask(private val model: BrowserViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.setAdBlock(true)
    }
}
