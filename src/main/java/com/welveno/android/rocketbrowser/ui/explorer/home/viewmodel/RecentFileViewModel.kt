/*
 * Exposes the recently used files as a StateFlow of lists that starts empty and is filled by a
 * repository query run on the IO dispatcher, with a null result turned into an empty list.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import mediastore.FileRepository
import org.koin.core.component.KoinComponent

/**
 * Holds the recently used files, loaded on the IO dispatcher.
 */
class RecentFileViewModel : ViewModel(), KoinComponent {
    private val service by lazy {
        getKoin().get<FileRepository>()
    }

    /**
     * This is a cold flow: each collection runs getRecentFiles exactly once, because the source
     * only ever holds 0.
     */
    private val recentFilesFlow =
        MutableStateFlow(0).transformLatest {
            emit(service.getRecentFiles())
        }

    val recentFiles =
        recentFilesFlow
            .flowOn(Dispatchers.IO)
            .map { it ?: emptyList() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList(),
            )

    /**
     * Collects recentFilesFlow directly, so each call runs its own query apart from the shared
     * recentFiles state and maps null to an empty list.
     */
    suspend fun loadRecentFiles() = recentFilesFlow.first() ?: emptyList()
}
