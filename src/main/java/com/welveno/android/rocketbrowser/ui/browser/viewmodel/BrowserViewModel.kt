package com.welveno.android.rocketbrowser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import dao.UserAgentQuery
import datastore.AppDataStore
import datastore.MappedFlow
import datastore.PreferenceStore
import impl.BrowserSourceRepositoryImpl
import impl.UiStateFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.count
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import model.MainUiState
import model.UiStateProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.BookmarkManager
import repository.BrowserSourceRepository
import repository.SettingsRepository
import repository.UserAgentSource
import app.data.UserAgentRepository

@OptIn(ExperimentalCoroutinesApi::class)
class BrowserViewModel() : ViewModel(), KoinComponent {

    private val lazyUserAgentSource: UserAgentSource by inject()
    private val lazyBrowserSource: BrowserSourceRepository by inject()
    private val lazyDataStore: AppDataStore by inject()
    private val lazyUaRepository: UserAgentRepository by inject()
    private val lazySettings: SettingsRepository by inject()
    private val lazyBookmarkManager: BookmarkManager by inject()

    fun getBrowserSource(): BrowserSourceRepository = lazyBrowserSource
    fun getUaRepository(): UserAgentRepository = lazyUaRepository

    /**
     * Reads the current value of desktopModeFlow, which is false until the data store emits.
     */
    val isDesktopMode: Boolean
        get() = desktopModeFlow.value as Boolean

    init {
        // Initialization runs asynchronously, so the flows below may emit before it finishes.
        viewModelScope.launch {
            lazySettings.initialize()
        }
    }

    /**
     * Each shared state stays active for 5 seconds after its last collector leaves, so a quick
     * rotation doesn't restart the upstream. This one reads 0 until the first emission.
     */
    val layoutMode = MappedFlow(getBrowserSource().dataStore().data, 8)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    val browseMode = getBrowserSource().modeFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    // user_agent 表中 preferred = 1 的首条记录
    val preferredUserAgent = run {
        val userAgentDao = lazyUserAgentSource.dao()
        // createFlow re-runs this query whenever the user_agent table changes. The state is null
        // until the first result arrives.
        val query = RoomSQLiteQuery.acquire("select * from user_agent where preferred = 1 limit 1", 0)
        CoroutinesRoom.createFlow(userAgentDao.db, false, arrayOf("user_agent"), UserAgentQuery(userAgentDao, query, 0))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
    }

    /**
     * Shows 100 until the stored zoom arrives.
     */
    val textZoom = getBrowserSource().textZoomFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 100)

    init {
        MappedFlow(getBrowserSource().dataStore().data, 11)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
    }

    val desktopModeFlow = MappedFlow(getBrowserSource().dataStore().data, 10)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val adBlockFlow = MappedFlow(getBrowserSource().dataStore().data, 9)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * Each list is empty until the repository emits for its type.
     */
    val entriesOfType4 = getUaRepository().getByTypeFlow(4)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val entriesOfType5 = getUaRepository().getByTypeFlow(5)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val entriesOfType2 = getUaRepository().getByTypeFlow(2)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val entriesOfType10 = getUaRepository().getByTypeFlow(10)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val entriesOfType1 = getUaRepository().getByTypeFlow(1)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val entriesOfType3 = getUaRepository().getByTypeFlow(3)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        getUaRepository().getByTypeFlow(13)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    }

    val uiState = run {
        val uiStateProvider: UiStateProvider by inject()
        val value = uiStateProvider.browserSource as BrowserSourceRepositoryImpl
        UiStateFlow(0, value.dataStore().data, value)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), MainUiState())
    }

    val splashFlow = run {
        val preferenceStore: PreferenceStore by inject()
        MappedFlow(preferenceStore.dataStore.data, 3)
    }

    init {
        MappedFlow(MutableStateFlow<String?>(null).transformLatest { emit(it) }, 13)
    }

    /**
     * Without stateIn this flow is cold, so every collector reads the data store on its own.
     */
    val settingsFlow = MappedFlow(lazyDataStore.dataStore.data, 1)

    fun reloadData() {
        viewModelScope.launch { lazyDataStore.reloadData() }
    }

    fun refreshTabs() {
        viewModelScope.launch { lazyBookmarkManager.getAllSummaryFlow().count() }
    }

    /**
     * Writes run in viewModelScope, so a write still in flight is cancelled when the view model is
     * cleared.
     */
    fun setDesktopMode(desktop: Boolean) {
        viewModelScope.launch { lazyDataStore.setDesktopMode(desktop) }
    }

    fun selectUserAgent(index: Int) {
        viewModelScope.launch { lazyDataStore.selectUserAgent(index) }
    }

    fun setPreferredUserAgent(index: Int) {
        viewModelScope.launch { lazyDataStore.setPreferredUserAgent(index) }
    }

    fun removeUserAgent(index: Int) {
        viewModelScope.launch { lazyDataStore.removeUserAgent(index) }
    }
}
