/*
 * Keeps the adapter's selection mode in step with each edit-mode value, where true enables it and
 * false disables it, for as long as the caller's coroutine keeps collecting.
 */
package app.explorer.apps

import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun EditModeCollector(fragment: ApplicationFilesFragment) {
    fragment.editModeViewModel.editModeFlow.collectLatest { isEditMode: Boolean ->
        if (isEditMode) {
            fragment.adapter.enableSelectionMode()
        } else {
            fragment.adapter.disableSelectionMode()
        }
    }
}
