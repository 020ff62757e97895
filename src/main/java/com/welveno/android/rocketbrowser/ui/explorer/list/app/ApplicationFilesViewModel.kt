/*
 * Holds the shared state of the application-files screen: the repository, a sort order and a
 * refresh counter merged into files, and the image list the activity passes to the preview.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.app

import androidx.lifecycle.ViewModel
import j3.FileItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import mediastore.FileRepository
import mediastore.SortOrder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ApplicationFilesViewModel(
    val paths: Array<String>

) : ViewModel(), KoinComponent {

    val repository: FileRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val sortOrder = MutableStateFlow(SortOrder.DEFAULT)
    val refreshTrigger = MutableStateFlow(0)

    /**
     * Emits the current sort order whenever either flow changes. The counter's value is dropped,
     * because its only job is to force a new emission.
     */
    val files = combine(
        sortOrder,
        refreshTrigger
    ) { order, _ -> order }



    val imageFiles = ArrayList<FileItem>()

}
