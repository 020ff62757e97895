/*
 * Forwards each selected set of file items to the fragment's adapter as its selected items.
 */
package app.explorer.apps

import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import j3.FileItem

internal class SelectedFilesCollector(private val fragment: ApplicationFilesFragment) {

    suspend fun emit(selected: Set<FileItem>) {
        fragment.adapter.setSelectedItems(selected)
    }
}
