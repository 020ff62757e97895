package app.explorer.apps

import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment

suspend fun EditModeCollector(fragment: ApplicationFilesFragment) {
    // Each emitted flag moves the adapter into or out of edit mode.
    com.bumptech.glide.d.t(fragment.editModeViewModel.selectionFlow) { isEditMode: Boolean ->
        if (isEditMode) {
            fragment.adapter.enterEditMode()
        } else {
            fragment.adapter.exitEditMode()
        }
    }
}
