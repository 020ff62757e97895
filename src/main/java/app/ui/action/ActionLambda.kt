/*
 * Bundles many small callbacks into one Function1 type whose constructor kind picks the behaviour.
 * invoke switches on kind and casts the argument to the type that kind expects. It then hands off
 * to createCache (kinds 1–6), defineModule (kinds 19–24) or the empty back-press overload (kinds
 * 0, 11, 13), or it handles the argument inline: logging, updating the ad caches, removing an
 * activity from the auto-release registry, or returning the argument. Instances hold nothing but
 * kind, and the companion object keeps reusable instances for most kinds.
 */
package app.ui.action

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import app.ad.DeviceIdProvider
import app.ad.SessionStore
import di.BookmarkRepository
import dao.ShortCutEntryDao
import dao.BrowseHistoryDao
import dao.SearchEngineDao
import app.data.ConfigSource
import dao.FavoriteDao
import dao.SearchHistoryDao
import dao.HotSearchDao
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
import adsdk.LoadedAd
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
import org.koin.core.module.Module

// kind selects which of the bundled one-argument lambdas this instance acts as.
class ActionLambda(private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Builds a factory around cacheProvider, with kind choosing both the factory class and its
     * numeric selector; invoke routes only kinds 1–6 here. For example, kind 4 yields
     * ServiceFactory(cacheProvider, 1), while kind 6 matches no branch and falls to the else,
     * yielding ServiceFactory(cacheProvider, 3).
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
        // invoke routes only kinds 19–24 here; kind 24, like any other unmatched kind, lands in
        // the else branch.
        when (kind) {
            19 -> {
                // Each single<T> registers one singleton of T, whose creation logic is the
                // definition held in BeanKey.
                module.single<SearchEngineDao>(definition = BeanKey.SEARCH_ENGINE_DAO)
                module.single<ConfigSource>(definition = BeanKey.CONFIG_SOURCE)
                module.single<BrowseHistoryDao>(definition = BeanKey.BROWSE_HISTORY_DAO)
                module.single<FavoriteDao>(definition = BeanKey.FAVORITE_DAO)
                module.single<SearchHistoryDao>(definition = BeanKey.SEARCH_HISTORY_DAO)
                module.single<HotSearchDao>(definition = BeanKey.HOT_SEARCH_DAO)
                module.single<ShortCutEntryDao>(definition = BeanKey.SHORT_CUT_ENTRY_DAO)
                return
            }

            20 -> {
                module.single<DeviceIdProvider>(definition = BeanKey.DEVICE_ID_PROVIDER)
                module.single<SessionStore>(definition = BeanKey.SESSION_STORE)
                return
            }

            21 -> {
                // Kind 21 contributes only the database, created by the DatabaseProvider.DEFAULT
                // definition.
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
                // Kind 24 and any kind outside 19–23 register these three singletons.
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
     * Each branch casts arg to the type its kind expects, so a wrong or null argument fails at the
     * cast instead of being ignored. Branches that act only for side effects return Unit because
     * Function1<Any?, Any?> must return a value. Kind 29 and any unlisted kind fall to the else
     * and also return Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast makes Kotlin choose the OnBackPressedCallback overload rather than this
                // method, so the call does not recurse; kinds 11 and 13 do the same.
                invoke(arg as OnBackPressedCallback)
                return Unit
            }

            // Kinds 1–6 all wrap the provider in createCache, which reads the same kind value to
            // choose the factory.
            1 -> return createCache(arg as Function0<Any?>)
            2 -> return createCache(arg as Function0<Any?>)
            3 -> return createCache(arg as Function0<Any?>)
            4 -> return createCache(arg as Function0<Any?>)
            5 -> return createCache(arg as Function0<Any?>)
            6 -> return createCache(arg as Function0<Any?>)
            7 -> {
                // The cast gives arg the Activity type needed for javaClass and for the map
                // removal below.
                arg as Activity
                AdLog.log(
                    "CJAdSdk.AdAutoRelease",
                    "${arg.javaClass.name} onRelease called, remove from autoReleaseMap"
                )
                // The log line is written first, so it appears whether or not the activity had an
                // entry in the shared map.
                AutoReleaseRegistry.autoReleaseMap.remove(arg)
                return Unit
            }

            8 -> {
                // Kinds 8 and 9 only check that the argument is a LoadedAd.
                arg as LoadedAd
                return Unit
            }

            9 -> {
                arg as LoadedAd
                return Unit
            }

            10 -> {
                (arg as Number).toInt()
                return Unit
            }

            11 -> {
                invoke(arg as OnBackPressedCallback)
                return Unit
            }

            12 -> {
                // Integer division truncates, so 4500 ms logs as 4 s and anything under 1000 ms
                // logs as 0 s.
                val millisLeft = (arg as Number).toLong()
                AdLog.log("CJAdSdk.AdLoad.Splash", "Splash tick left ${millisLeft / 1000} s.")
                return Unit
            }

            13 -> {
                invoke(arg as OnBackPressedCallback)
                return Unit
            }

            // Kinds 14 and 18 return the argument unchanged with no cast, so null passes through
            // as well.
            14 -> return arg
            15 -> {
                val businessId = arg as String
                // Kinds 15–17 each forward one typed value to a static ad cache; a null or
                // mistyped value fails at the cast before the cache is touched.
                AdConfigCache.onBusinessIdChanged(businessId)
                return Unit
            }

            16 -> {
                val black = arg as Boolean
                AdConfigCache.onBlackChanged(black)
                return Unit
            }

            17 -> {
                val privacy = arg as Boolean
                AdLocalCache.updatePrivacyValue(privacy)
                return Unit
            }

            18 -> return arg
            19 -> {
                defineModule(arg as Module)
                return Unit
            }

            20 -> {
                defineModule(arg as Module)
                return Unit
            }

            21 -> {
                defineModule(arg as Module)
                return Unit
            }

            22 -> {
                defineModule(arg as Module)
                return Unit
            }

            23 -> {
                defineModule(arg as Module)
                return Unit
            }

            24 -> {
                defineModule(arg as Module)
                return Unit
            }

            25 -> {
                // Kinds 25, 27 and 28 return the argument itself, cast to the expected response
                // type, so a mismatched value fails here instead of further on.
                return arg as WeatherHomeBean
            }

            26 -> {
                val map = arg as Map<String, Any?>
                // The fresh UserInfoResponse is used only when the map has no "userInfo" key; an
                // empty map, for example, yields a new default UserInfoResponse.
                return map.getOrDefault("userInfo", UserInfoResponse()) as UserInfoResponse
            }

            27 -> {
                return arg as LoginResponse
            }

            28 -> {
                return arg as LoginResponse
            }

            else -> return Unit
        }
    }

    /**
     * One shared object per kind can serve every caller because an instance holds only kind. Kinds
     * 2, 5 and 7 have no field here, so those behaviours need an ActionLambda constructed
     * directly.
     */
    companion object {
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
        /**
         * Invoking any of the instances for kinds 19–24 with a Module runs defineModule on that
         * module.
         */
        val dataModule: ActionLambda = ActionLambda(19)
        val adModule: ActionLambda = ActionLambda(20)
        val databaseModule: ActionLambda = ActionLambda(21)
        val repositoryModule: ActionLambda = ActionLambda(22)
        val serviceModule: ActionLambda = ActionLambda(23)
        /**
         * Kind 24 reaches the else branch of defineModule, so this instance registers
         * AdRepository, UserRepository and UserAgentStore.
         */
        val configModule: ActionLambda = ActionLambda(24)
        val weatherHomeBeanIdentity: ActionLambda = ActionLambda(25)
        val userInfoFromMap: ActionLambda = ActionLambda(26)
        val loginResponseIdentity: ActionLambda = ActionLambda(27)
        val loginResponseIdentitySecond: ActionLambda = ActionLambda(28)
        /**
         * Kind 29 matches no branch in invoke, so this instance accepts any argument and returns
         * Unit.
         */
        val anyNoop: ActionLambda = ActionLambda(29)
    }
}
