/*
 * Queries the files of one type through FileRepository and wraps each result as a list row.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.single

import androidx.lifecycle.ViewModel
import explorer.ExplorerItem
import explorer.FileItem as FileListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import mediastore.FileRepository
import mediastore.SortOrder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The files of one type: 1 apk, 2 archive, 3 audio, 4 download, 5 other; newest first.
 */
class SingleTypeFileViewModel(val type: Int) : ViewModel(), KoinComponent {

    val repository: FileRepository by inject()

    val refreshTrigger = MutableStateFlow(0)

    /**
     * Runs the query for the current trigger value when collected, and again on each increment of
     * the trigger.
     */
    val files: Flow<List<ExplorerItem>> = refreshTrigger.map {
        // The sort order is passed to the repository in its string form.
        repository.queryFiles(FileRepository.singleTypeFilter(type), SortOrder.DEFAULT.toString()).map { FileListItem(it) }
    }
}
