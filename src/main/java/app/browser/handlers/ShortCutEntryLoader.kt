/*
 * Loads shortcut entries for an optional SettingEntity request through the fragment's source view
 * model, running the load on the IO dispatcher.
 */
package app.browser.handlers

import app.common.showToast
import app.data.SettingEntity
import app.log.Logger
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShortCutEntryLoader(
    private val fragment: BrowserFragment,
    private val request: SettingEntity?,
) {
    suspend fun run() {
        // The lazy view model is resolved before the switch to IO, so it is created on the
        // caller's dispatcher.
        val viewModel = fragment.sourceViewModelLazy.value
        val result = withContext(Dispatchers.IO) {
            viewModel.loadShortCutEntries(request)
        }

        // Only errors need handling: the message is shown as a toast and also logged, back on the
        // caller's context.
        if (result is Result.Error) {
            fragment.showToast(result.error.errorMessage)
            Logger.log("error , ${result.error.errorMessage}")
        }
    }
}
