/*
 * Collects the edit-mode view model's selection flow and passes each selected set to the
 * fragment's adapter through a SelectedFilesCollector.
 */
package app.explorer.apps

import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import kotlinx.coroutines.flow.collectLatest

internal class EditModeObserver(private val fragment: ApplicationFilesFragment) {

    suspend fun observe() {
        val viewModel: EditModeViewModel = fragment.editModeViewModelLazy.value
        val collector = SelectedFilesCollector(fragment)
        // collectLatest cancels an unfinished emit when a newer selection arrives.
        viewModel.selectionFlow.collectLatest {
            collector.emit(it)
        }
    }
}
