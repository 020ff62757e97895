/*
 * Keeps the stack of directories the user has entered and loads the files of the innermost one.
 * pagingSource and reloadCounter are combined into items, where each new path or reload cancels
 * the running query through transformLatest. FileQueryCollector then runs on the IO dispatcher.
 * stateIn shares the result and keeps it alive five seconds after the last collector leaves.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.os.Environment
import j3.FileItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import mediastore.FileQueryCollector
import mediastore.FileRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

class StorageExplorerViewModel : ViewModel(), KoinComponent {

    /**
     * Koin resolves this on the first read of value, which happens inside the query on the IO
     * dispatcher.
     */
    val fileRepository: Lazy<FileRepository> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val pathsState = MutableStateFlow<List<String>>(emptyList())
    val reloadCounter = MutableStateFlow(0)
    /**
     * The directory shown: the last path, or the storage root while there is none.
     */
    val pagingSource = pathsState.map { it.lastOrNull() ?: Environment.getExternalStorageDirectory().absolutePath }

    fun addPath(path: String) {
        // Builds a new list rather than mutating the old one, because StateFlow only emits a value
        // that differs by equals.
        pathsState.update { old -> old.toMutableList().apply { add(path) } }
    }

    fun bumpReload() {
        // The same path with a new counter value still emits from combine, which forces a fresh
        // query.
        reloadCounter.update { it + 1 }
    }

    val pathsFlow: StateFlow<List<String>> = pathsState.asStateFlow()


    val items: StateFlow<List<FileItem>> = combine(pagingSource, reloadCounter) { path, _ -> path }
        .transformLatest { dir ->
            emit(coroutineScope { FileQueryCollector(false, false, File(dir), fileRepository.value).collect(this) })
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

}
