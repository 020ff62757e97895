/*
 * Removes a shortcut entry (the tile's remove button in edit mode) through the fragment's shortcut
 * view model, running the removal on the IO dispatcher.
 */
package app.browser.handlers

import entity.SettingEntity
import log.Logger
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.showToast

internal class ShortCutEntryRemover(
    private val fragment: BrowserFragment,
    private val request: SettingEntity?,
) {
    suspend fun run() {
        // The lazy view model is resolved before the switch to IO, so it is created on the
        // caller's dispatcher.
        val viewModel = fragment.shortCutEntryViewModel
        val result = withContext(Dispatchers.IO) {
            viewModel.removeEntry(request)
        }

        // Only errors need handling: the message is shown as a toast and also logged, back on the
        // caller's context.
        if (result is Result.Error) {
            fragment.showToast(result.error.errorMessage.orEmpty())
            Logger.log("error , ${result.error.errorMessage}")
        }
    }
}
