/*
 * Exposes storage statistics as a StateFlow that starts at StatisticsDefaults.INITIAL and is then
 * replaced by the result of one repository query run on the IO dispatcher. The FileRepository is
 * resolved from Koin on first use.
 */
package com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import mediastore.FileRepository
import org.koin.core.component.KoinComponent
import statistics.StatisticsDefaults

/**
 * Holds the storage statistics, loaded on the IO dispatcher.
 */
class FileStatisticsViewModel : ViewModel(), KoinComponent {
    private val service by lazy {
        getKoin().get<FileRepository>()
    }

    val statistics =
        MutableStateFlow(0)
            .transformLatest {
                // The source only ever holds 0, so getStatistics runs once per upstream start;
                // WhileSubscribed(5000) stops the upstream 5 seconds after the last collector
                // leaves, and a later collector reruns the query.
                emit(service.getStatistics())
            }
            .flowOn(Dispatchers.IO)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = StatisticsDefaults.INITIAL,
            )
}
