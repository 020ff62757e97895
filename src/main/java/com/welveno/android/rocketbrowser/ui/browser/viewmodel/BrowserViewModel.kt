/*
 * Holds browser-screen state: settings, modes, user agents, hot-search lists and UI state are read
 * from Koin-injected repositories and data stores and exposed as StateFlows in viewModelScope.
 * Most of them use WhileSubscribed(5_000), so their upstream runs only while collected and stays
 * alive five seconds after the last collector leaves; webSettings alone starts eagerly. Property
 * initializers and init blocks run in declaration order, so the settings initialization and the
 * hot-list refresh are launched during construction, alongside the first collections. Setting
 * writes never change these state values directly; they appear when the data store flows emit
 * again.
 */
package com.welveno.android.rocketbrowser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ConfigSource
import app.rank.RankRepository
import datastore.AppDataStore
import datastore.MappedFlow
import di.BookmarkRepository
import impl.BrowserSourceRepositoryImpl
import impl.UiStateFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import com.welveno.android.rocketbrowser.browser.web.WebViewConfig
import dao.BrowseHistoryDao
import entity.BrowseHistoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.count
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import entity.SearchItem
import model.MainUiState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import repository.BrowserSourceRepository
import repository.SettingsRepository
import app.data.UserAgentRepository
import app.repository.UserRepository
import com.welveno.android.repository.network.api.model.UserInfo

@OptIn(ExperimentalCoroutinesApi::class)
class BrowserViewModel() : ViewModel(), KoinComponent {

    /**
     * Each by inject() field resolves on first access, so most Koin lookups happen when the
     * initializers below first touch them during construction.
     */
    private val lazyUserAgentRepository: UserAgentRepository by inject()
    private val lazyBrowserSource: BrowserSourceRepository by inject()
    private val lazyDataStore: AppDataStore by inject()
    private val lazyRankRepository: RankRepository by inject()
    private val lazySettings: SettingsRepository by inject()
    private val lazyBookmarkRepository: BookmarkRepository by inject()
    private val lazyHistory: BrowseHistoryDao by inject()
    private val lazyConfigSource: ConfigSource by inject()
    private val lazySearchHistory: dao.SearchHistoryDao by inject()

    fun getBrowserSource(): BrowserSourceRepository = lazyBrowserSource
    fun getRankRepository(): RankRepository = lazyRankRepository

    /**
     * This casts the cached value of desktopModeFlow, which is the initial false before the first
     * emission; a non-Boolean value would make the cast throw.
     */
    val isDesktopMode: Boolean
        get() = desktopModeFlow.value as Boolean

    /**
     * The call is launched, not awaited: construction goes on, and the flows below may emit before
     * initialize finishes.
     */
    init {
        viewModelScope.launch {
            lazySettings.initialize()
        }
    }

    /**
     * The upstream stays alive five seconds after the last collector leaves, so a configuration
     * change does not restart it. The state starts at 0.
     */
    val layoutMode = MappedFlow(getBrowserSource().dataStore().data, 8)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    val browseMode = getBrowserSource().modeFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    // user_agent 表中 preferred = 1 的首条记录
    val preferredUserAgent = run {
        // The first row whose guid is true is taken, and the state is also null when no row
        // matches.
        val userAgentDao = lazyUserAgentRepository.getDao()
        // The flow re-runs whenever the user_agent table changes. The state is null until the
        // first result arrives.
        userAgentDao.getAll().map { list -> list.firstOrNull { it.guid } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
    }

    /**
     * The state starts at 100 until the browser source's flow emits.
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
     * There is one hot-search list per type number, each empty until its repository flow first
     * emits.
     */
    val entriesOfType4 = getRankRepository().observeHotSearch(4)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val entriesOfType5 = getRankRepository().observeHotSearch(5)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val entriesOfType2 = getRankRepository().observeHotSearch(2)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val entriesOfType10 = getRankRepository().observeHotSearch(10)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val entriesOfType1 = getRankRepository().observeHotSearch(1)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val entriesOfType3 = getRankRepository().observeHotSearch(3)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        getRankRepository().observeHotSearch(13)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
        // The hot lists that the start-up cache clean emptied are fetched again for the home page.
        viewModelScope.launch { getRankRepository().refreshAll() }
    }

    /**
     * The cast needs the Koin binding for BrowserSourceRepository to be
     * BrowserSourceRepositoryImpl; otherwise constructing the ViewModel throws ClassCastException.
     * The state starts as a default MainUiState.
     */
    val uiState = run {
        val value = getBrowserSource() as BrowserSourceRepositoryImpl
        UiStateFlow(0, value.dataStore().data, value)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), MainUiState())
    }

    /**
     * This is not converted with stateIn, and neither is settingsFlow, so neither has a current
     * value or a shared upstream here.
     */
    val splashFlow = run {
        MappedFlow(lazyDataStore.dataStore.data, 3)
    }

    init {
        MappedFlow(MutableStateFlow<String?>(null).transformLatest { emit(it) }, 13)
    }

    val settingsFlow = MappedFlow(lazyDataStore.dataStore.data, 1)

    /**
     * The write is fire-and-forget, like the setters below: it runs in viewModelScope and is
     * cancelled if the ViewModel is cleared first.
     */
    fun reloadData() {
        viewModelScope.launch { lazyDataStore.reloadData() }
    }

    fun refreshTabs() {
        // count() is a terminal operator, so this collects the empty-query search flow until it
        // completes.
        viewModelScope.launch { lazyBookmarkRepository.service.search("").count() }
    }

    fun setDesktopMode(desktop: Boolean) {
        viewModelScope.launch { lazyDataStore.setDesktopMode(desktop) }
    }

    /**
     * These three pass the index unchanged to AppDataStore and return before the write finishes.
     */
    fun selectUserAgent(index: Int) {
        viewModelScope.launch { lazyDataStore.selectUserAgent(index) }
    }

    fun setPreferredUserAgent(index: Int) {
        viewModelScope.launch { lazyDataStore.setPreferredUserAgent(index) }
    }

    fun removeUserAgent(index: Int) {
        viewModelScope.launch { lazyDataStore.removeUserAgent(index) }
    }

    /** The hot lists shown on the home page: Baidu (type 4), Toutiao (5) and Weibo (1). */
    val baiduHotNews: StateFlow<List<SearchItem>> get() = entriesOfType4
    val toutiaoHotNews: StateFlow<List<SearchItem>> get() = entriesOfType5
    val weiboHotNews: StateFlow<List<SearchItem>> get() = entriesOfType1

    /** The hot lists of the hot-search pages by source type: 1, 2, 5, and Baidu's (4) for any other. */
    val hotSearchOfType1: StateFlow<List<SearchItem>> get() = entriesOfType1
    /**
     * Each alias returns the same StateFlow instance as its entriesOfType property, so both names
     * share one upstream collection.
     */
    val hotSearchOfType2: StateFlow<List<SearchItem>> get() = entriesOfType2
    val hotSearchOfType5: StateFlow<List<SearchItem>> get() = entriesOfType5
    val hotSearchOfOtherTypes: StateFlow<List<SearchItem>> get() = entriesOfType4

    /** The signed-in user (or the guest) of this device, null before the first sign-in. */
    val userInfo: Flow<UserInfo?> get() = get<UserRepository>().dataSource().userInfo

    /** Private mode: pages visited while it is on are not recorded. */
    val isPrivacyEnable = MutableStateFlow(false)

    /**
     * The flag lives only in memory here and starts false; addHistory reads it at call time.
     */
    fun isPrivateMode(): Boolean = isPrivacyEnable.value

    /**
     * Because this is a getter, darkModeFlow() is called again on every read.
     */
    val darkModeFlow: Flow<Int> get() = lazyConfigSource.darkModeFlow()

    val imageModeFlow: Flow<Int> = lazyDataStore.dataStore.data.map { it[AppDataStore.IMAGE_MODE] ?: 0 }

    /** The settings a web view starts with and follows. */
    val webSettings: StateFlow<WebViewConfig> = lazyDataStore.dataStore.data.map {
        // Eagerly starts collecting at construction, so a current value exists whenever a web view
        // is created. Missing keys fall back to defaults: empty preferences give textZoom 100,
        // userAgent null, imageMode 0 and blockAppLaunch false.
        WebViewConfig(
            textZoom = it[AppDataStore.TEXT_ZOOM] ?: 100,
            userAgent = it[AppDataStore.USER_AGENT],
            imageMode = it[AppDataStore.IMAGE_MODE] ?: 0,
            blockAppLaunch = it[AppDataStore.BLOCK_APP_LAUNCH] ?: false,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, WebViewConfig())

    /**
     * webSettings reads TEXT_ZOOM, IMAGE_MODE and USER_AGENT from the same lazyDataStore, so these
     * writes reach it when the data store next emits.
     */
    fun setFontSize(size: Int) {
        viewModelScope.launch { lazyDataStore.set(AppDataStore.TEXT_ZOOM, size) }
    }

    fun setNoImageMode(mode: Int) {
        viewModelScope.launch { lazyDataStore.set(AppDataStore.IMAGE_MODE, mode) }
    }

    fun setUserAgent(userAgent: String) {
        viewModelScope.launch { lazyDataStore.set(AppDataStore.USER_AGENT, userAgent) }
    }

    /**
     * This suspends until the write finishes, unlike the launching setters, so the caller supplies
     * the coroutine.
     */
    suspend fun setAdBlock(enabled: Boolean) {
        lazyDataStore.set(AppDataStore.AD_BLOCK, enabled)
    }

    suspend fun setBlockAppLaunch(block: Boolean) {
        lazyDataStore.set(AppDataStore.BLOCK_APP_LAUNCH, block)
    }

    /** Records a visited page in the browse history, unless private mode is on. */
    fun addHistory(title: String, url: String) {
        // The check runs before the launch, so turning private mode on afterwards does not stop an
        // insert that is already launched.
        if (isPrivateMode()) return
        viewModelScope.launch { lazyHistory.insert(BrowseHistoryEntity(title = title, url = url)) }
    }

    fun clearHistory() {
        viewModelScope.launch { lazyHistory.clearAll() }
    }

    /** Clears what was typed into the search box. */
    fun clearFormRecords() {
        // This clears through SearchHistoryDao, so it empties the stored search history.
        viewModelScope.launch { lazySearchHistory.clear() }
    }
}
