package app.ui.action

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import app.ad.DeviceIdProvider
import app.ad.SessionStore
import di.BookmarkRepository
import dao.ActivityRepository
import dao.BrowseHistoryDao
import dao.CacheRepository
import app.data.ConfigSource
import dao.FavoriteDao
import dao.HistoryQueryDao
import dao.ListInsertDao
import app.database.DatabaseDefinitions
import app.database.DatabaseProvider
import app.history.HistoryRepository
import app.koin.BeanKey
import app.koin.DaoFactory
import app.koin.RepositoryFactory
import app.koin.ServiceFactory
import app.rank.RankRepository
import repository.AdRepository
import app.repository.UserRepository
import app.repository.UserAgentStore
import app.shortcut.ShortcutRepository
import app.user.SettingsRepository
import adsdk.AdEvent
import o2.AutoReleaseRegistry
import ads.AdLog
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.UserInfoResponse
import com.welveno.android.repository.network.api.model.weather.WeatherHomeBean
import com.welveno.android.repository.network.api.service.LoginService
import com.welveno.android.repository.network.api.service.RankService
import com.welveno.android.repository.network.api.service.ShortCutService
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module

// kind selects which of the bundled one-argument lambdas this instance acts as.
class ActionLambda(private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Kinds 1 to 6 each wrap cacheProvider in a factory, which is returned without being invoked.
     * Kind 6, and any kind outside 1 to 5, falls to the else branch and gets ServiceFactory with
     * 3.
     */
    fun createCache(cacheProvider: Function0<Any?>): Any {
        val factory = when (kind) {
            1 -> RepositoryFactory(false, cacheProvider)
            2 -> ServiceFactory(cacheProvider, 0)
            3 -> DaoFactory(cacheProvider, 0)
            4 -> ServiceFactory(cacheProvider, 1)
            5 -> ServiceFactory(cacheProvider, 2)
            else -> ServiceFactory(cacheProvider, 3)
        }
        return factory
    }

    // Registers the singletons of the Koin module selected by kind.
    fun defineModule(module: Module) {
        // Kind 24 (configModule) and any other unlisted kind take the else branch. Every branch
        // returns, so each call registers exactly one group.
        when (kind) {
            19 -> {
                module.single<CacheRepository>(definition = BeanKey.CACHE_REPOSITORY)
                module.single<ConfigSource>(definition = BeanKey.CONFIG_SOURCE)
                module.single<BrowseHistoryDao>(definition = BeanKey.BROWSE_HISTORY_DAO)
                module.single<FavoriteDao>(definition = BeanKey.FAVORITE_DAO)
                module.single<HistoryQueryDao>(definition = BeanKey.HISTORY_QUERY_DAO)
                module.single<ListInsertDao>(definition = BeanKey.LIST_INSERT_DAO)
                module.single<ActivityRepository>(definition = BeanKey.ACTIVITY_REPOSITORY)
                return
            }

            20 -> {
                module.single<DeviceIdProvider>(definition = BeanKey.DEVICE_ID_PROVIDER)
                module.single<SessionStore>(definition = BeanKey.SESSION_STORE)
                return
            }

            21 -> {
                module.single<CacheDatabase>(definition = DatabaseProvider.DEFAULT)
                return
            }

            22 -> {
                // The five database definitions join this module along with the repository
                // singletons below.
                module.includes(
                    DatabaseDefinitions.DATA_MODULE,
                    DatabaseDefinitions.AD_MODULE,
                    DatabaseDefinitions.DATABASE_MODULE,
                    DatabaseDefinitions.SERVICE_MODULE,
                    DatabaseDefinitions.CONFIG_MODULE
                )
                module.single<RankRepository>(definition = BeanKey.RANK_REPOSITORY)
                module.single<BookmarkRepository>(definition = BeanKey.BOOKMARK_REPOSITORY)
                module.single<HistoryRepository>(definition = BeanKey.HISTORY_REPOSITORY)
                module.single<SettingsRepository>(definition = BeanKey.SETTINGS_REPOSITORY)
                module.single<ShortcutRepository>(definition = BeanKey.SHORTCUT_REPOSITORY)
                return
            }

            23 -> {
                module.single<LoginService>(definition = BeanKey.LOGIN_SERVICE)
                module.single<ShortCutService>(definition = BeanKey.SHORTCUT_SERVICE)
                module.single<RankService>(definition = BeanKey.RANK_SERVICE)
                return
            }

            else -> {
                module.single<AdRepository>(definition = BeanKey.AD_REPOSITORY)
                module.single<UserRepository>(definition = BeanKey.USER_REPOSITORY)
                module.single<UserAgentStore>(definition = BeanKey.USER_AGENT_STORE)
                return
            }
        }
    }

    // Back presses are consumed without any further action.
    fun invoke(callback: OnBackPressedCallback) {}

    /**
     * Each cast fails with an exception if the argument is null or of the wrong type. The
     * exceptions are kinds 14 and 18, which return the argument unchanged, null included. Kind 29
     * and any unknown kind return Unit.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 11 and 13 all go to the empty back-press overload. The cast still
                // checks the argument's type.
                this.invoke(p0 as OnBackPressedCallback)
                return Unit
            }

            1 -> return this.createCache(p0 as Function0<Any?>)
            2 -> return this.createCache(p0 as Function0<Any?>)
            3 -> return this.createCache(p0 as Function0<Any?>)
            4 -> return this.createCache(p0 as Function0<Any?>)
            5 -> return this.createCache(p0 as Function0<Any?>)
            6 -> return this.createCache(p0 as Function0<Any?>)
            7 -> {
                // The log line comes before removal, so it is written even when the activity is
                // not in the map. Removing a missing key changes nothing.
                p0 as Activity
                AdLog.log(
                    "CJAdSdk.AdAutoRelease",
                    "${p0.javaClass.name} onRelease called, remove from autoReleaseMap"
                )
                AutoReleaseRegistry.autoReleaseMap.remove(p0)
                return Unit
            }

            8 -> {
                // Kinds 8 and 9 only check that the argument is an AdEvent.
                p0 as AdEvent
                return Unit
            }

            9 -> {
                p0 as AdEvent
                return Unit
            }

            10 -> {
                (p0 as Number).toInt()
                return Unit
            }

            11 -> {
                this.invoke(p0 as OnBackPressedCallback)
                return Unit
            }

            12 -> {
                // Integer division truncates: 4999 ms logs "4 s" and 999 ms logs "0 s".
                val millisLeft = (p0 as Number).toLong()
                AdLog.log("CJAdSdk.AdLoad.Splash", "Splash tick left ${millisLeft / 1000} s.")
                return Unit
            }

            13 -> {
                this.invoke(p0 as OnBackPressedCallback)
                return Unit
            }

            14 -> return p0
            15 -> {
                val it = p0 as String
                AdConfigCache.onBusinessIdChanged(it)
                return Unit
            }

            16 -> {
                val it = p0 as Boolean
                AdConfigCache.onBlackChanged(it)
                return Unit
            }

            17 -> {
                val it = p0 as Boolean
                AdLocalCache.updatePrivacyValue(it)
                return Unit
            }

            18 -> return p0
            19 -> {
                this.defineModule(p0 as Module)
                return Unit
            }

            20 -> {
                this.defineModule(p0 as Module)
                return Unit
            }

            21 -> {
                this.defineModule(p0 as Module)
                return Unit
            }

            22 -> {
                this.defineModule(p0 as Module)
                return Unit
            }

            23 -> {
                this.defineModule(p0 as Module)
                return Unit
            }

            24 -> {
                this.defineModule(p0 as Module)
                return Unit
            }

            25 -> {
                // Returns the same object; the cast only checks its type.
                return p0 as WeatherHomeBean
            }

            26 -> {
                val map = p0 as Map<String, Any?>
                // The default is used only when the key is absent. If the key maps to null, that
                // null is returned and the cast throws.
                return map.getOrDefault("userInfo", UserInfoResponse()) as UserInfoResponse
            }

            27 -> {
                return p0 as LoginResponse
            }

            28 -> {
                return p0 as LoginResponse
            }

            else -> return Unit
        }
    }

    companion object {
        /**
         * Instances hold no state beyond kind, so these shared instances can be reused anywhere.
         */
        val backPressedNoop: ActionLambda = ActionLambda(0)
        val repositoryFactory: ActionLambda = ActionLambda(1)
        val daoFactory: ActionLambda = ActionLambda(3)
        val serviceFactoryKind1: ActionLambda = ActionLambda(4)
        val serviceFactoryKind3: ActionLambda = ActionLambda(6)
        val adEventNoop: ActionLambda = ActionLambda(8)
        val adEventNoopSecond: ActionLambda = ActionLambda(9)
        val intNoop: ActionLambda = ActionLambda(10)
        val backPressedNoopSecond: ActionLambda = ActionLambda(11)
        val splashTickLogger: ActionLambda = ActionLambda(12)
        val backPressedNoopThird: ActionLambda = ActionLambda(13)
        val identity: ActionLambda = ActionLambda(14)
        val businessIdChangedListener: ActionLambda = ActionLambda(15)
        val blackChangedListener: ActionLambda = ActionLambda(16)
        val privacyChangedListener: ActionLambda = ActionLambda(17)
        val identitySecond: ActionLambda = ActionLambda(18)
        val dataModule: ActionLambda = ActionLambda(19)
        val adModule: ActionLambda = ActionLambda(20)
        val databaseModule: ActionLambda = ActionLambda(21)
        val repositoryModule: ActionLambda = ActionLambda(22)
        val serviceModule: ActionLambda = ActionLambda(23)
        val configModule: ActionLambda = ActionLambda(24)
        val weatherHomeBeanIdentity: ActionLambda = ActionLambda(25)
        val userInfoFromMap: ActionLambda = ActionLambda(26)
        val loginResponseIdentity: ActionLambda = ActionLambda(27)
        val loginResponseIdentitySecond: ActionLambda = ActionLambda(28)
        val anyNoop: ActionLambda = ActionLambda(29)
    }
}
