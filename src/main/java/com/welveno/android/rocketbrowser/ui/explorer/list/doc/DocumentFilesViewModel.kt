/*
 * Holds the document screen's shared state: the repository, a sort order that starts with the most
 * recently modified files first, and a refresh counter, combined in files so the order re-emits
 * when either changes.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.doc

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import mediastore.FileRepository
import mediastore.OrderBy
import mediastore.OrderType
import mediastore.SortOrder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DocumentFilesViewModel : ViewModel(), KoinComponent {

    val repository: FileRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    val sortOrder = MutableStateFlow(SortOrder(OrderBy.LastModified, OrderType.DESC))
    val refreshTrigger = MutableStateFlow(0)

    val files = combine(
        sortOrder,
        refreshTrigger
    ) { order, _ -> order }

}
