/*
 * Each lambda builds one dependency from the resolving scope. Retrofit services share the
 * registered Retrofit, most DAOs come from CacheDatabase, and several stores take the Context.
 */
package app.koin

import android.content.Context
import app.account.AccountRepository
import app.ad.DeviceIdProvider
import app.ad.AndroidIdProvider
import app.ad.SessionStore
import app.ad.UserSessionStore
import app.account.AuthStore
import app.repository.UserRepository
import app.user.SettingsRepository
import com.welveno.android.repository.network.api.service.LoginService
import com.welveno.android.repository.network.api.service.RankService
import app.data.ConfigSource
import app.data.UserAgentRepository
import app.history.HistoryRepository
import app.rank.RankRepository
import app.repository.UserAgentStore
import app.shortcut.ShortcutRepository
import ad.report.ConfigServiceProvider
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.repository.network.api.service.ShortCutService
import dao.ShortCutEntryDao
import dao.BrowseHistoryDao
import dao.SearchEngineDao
import dao.FavoriteDao
import dao.SearchHistoryDao
import dao.HotSearchDao
import database.ShortCutEntryDatabase
import di.BookmarkRepository
import org.koin.core.definition.Definition
import repository.AdRepository
import retrofit2.Retrofit

/**
 * Koin definitions of the app's singles, named as the modules register them.
 */
object BeanKey {
    val ACCOUNT_REPOSITORY: Definition<AccountRepository> = { AccountRepository() }

    val AUTH_STORE: Definition<AuthStore> = { AuthStore() }

    /**
     * Each service is Retrofit's generated implementation of its interface, so its requests use
     * the base address and client Retrofit was built with.
     */
    val LOGIN_SERVICE: Definition<LoginService> = { get<Retrofit>().create(LoginService::class.java) }

    val RANK_SERVICE: Definition<RankService> = { get<Retrofit>().create(RankService::class.java) }

    val USER_REPOSITORY: Definition<UserRepository> = { UserRepository(get<Context>()) }

    val SETTINGS_REPOSITORY: Definition<SettingsRepository> = { SettingsRepository() }

    /**
     * Built on the data source of the resolved UserRepository; SessionTokenSuspend casts this
     * store back to UserSessionStore.
     */
    val SESSION_STORE: Definition<SessionStore> = { UserSessionStore(get<UserRepository>().dataSource()) }

    val DEVICE_ID_PROVIDER: Definition<DeviceIdProvider> = { AndroidIdProvider(get<Context>()) }

    val SEARCH_ENGINE_DAO: Definition<SearchEngineDao> = { get<CacheDatabase>().searchEngineDao }

    /**
     * This is app.data's dark-mode DataStore source, not the app.dao alias of the user-agent DAO.
     */
    val CONFIG_SOURCE: Definition<ConfigSource> = { ConfigSource(get<Context>()) }

    val BROWSE_HISTORY_DAO: Definition<BrowseHistoryDao> = { get<CacheDatabase>().browseHistoryDao }

    val FAVORITE_DAO: Definition<FavoriteDao> = { get<CacheDatabase>().favoriteDao }

    val SEARCH_HISTORY_DAO: Definition<SearchHistoryDao> = { get<CacheDatabase>().searchHistoryDao }

    /**
     * HotSearchDao is served by the cache database's rankDao, the DAO that CacheTransactionLambda
     * clears.
     */
    val HOT_SEARCH_DAO: Definition<HotSearchDao> = { get<CacheDatabase>().rankDao }

    /**
     * This DAO comes from ShortCutEntryDatabase, through a method call rather than a property.
     */
    val SHORT_CUT_ENTRY_DAO: Definition<ShortCutEntryDao> = { get<ShortCutEntryDatabase>().shortCutEntryDao() }

    val RANK_REPOSITORY: Definition<RankRepository> = { RankRepository() }

    val BOOKMARK_REPOSITORY: Definition<BookmarkRepository> = { BookmarkRepository() }

    val HISTORY_REPOSITORY: Definition<HistoryRepository> = { HistoryRepository() }

    val SHORTCUT_REPOSITORY: Definition<ShortcutRepository> = { ShortcutRepository() }

    val SHORTCUT_SERVICE: Definition<ShortCutService> = { get<Retrofit>().create(ShortCutService::class.java) }

    val AD_REPOSITORY: Definition<AdRepository> = { ConfigServiceProvider() }

    /**
     * Built as UserAgentRepository, so DatabaseDefinitions can cast a resolved UserAgentStore back
     * to that type.
     */
    val USER_AGENT_STORE: Definition<UserAgentStore> = { UserAgentRepository() }
}
