package com.welveno.android.rocketbrowser.ui.explorer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import o3.MappedFlow
import o4.ItemsTransform
import org.koin.core.component.KoinComponent
import r4.PathReloadCombiner
import app.data.KoinLazyResolver

class StorageExplorerViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved once, on first access, under a lock.
     */
    val injectedDependency: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 29))
    val pathsState = MutableStateFlow<List<String>>(emptyList())
    val reloadCounter = MutableStateFlow(0)
    val pagingSource = MappedFlow(pathsState, 16)

    fun addPath(path: String) {
        // Builds a new list rather than changing the old one, so the StateFlow sees a different
        // value. Duplicate paths are kept.
        pathsState.update { old -> old.toMutableList().apply { add(path) } }
    }

    fun bumpReload() {
        // Each bump is a new value, so items recompute even when the paths have not changed.
        reloadCounter.update { it + 1 }
    }

    val pathsFlow: StateFlow<List<String>> = pathsState.asStateFlow()


    /**
     * Upstream stays alive for 5 s after the last collector leaves, so a quick resubscribe does
     * not restart it. The list starts out empty.
     */
    val items = com.bumptech.glide.d.i0(
        aa.a1_2(pagingSource, reloadCounter, PathReloadCombiner(0, null)),
        ItemsTransform(2, this, null)
    )
        .flowOn(x9.m0_2.b)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

}
