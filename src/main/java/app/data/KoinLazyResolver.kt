package app.data

import app.account.AccountRepository
import app.account.AuthStore
import app.account.DeviceInfo
import app.launcher.SplashAdView
import app.ad.DeviceIdProvider
import app.ad.SessionStore
import di.BookmarkRepository
import coil.ImageLoader
import app.dao.ConfigSource
import app.di.AppRepository
import app.di.AppComponents
import app.history.HistoryRepository
import app.local.LocalDataSource
import app.rank.RankRepository
import app.repository.UserRepository
import app.repository.UserAgentStore
import app.shortcut.ShortcutRepository
import app.tracking.TrackingService
import app.user.SettingsRepository
import com.welveno.android.repository.db.CacheDatabase
import kotlinx.coroutines.CoroutineScope
import mediastore.FileRepository
import org.koin.core.component.KoinComponent

/**
 * Used as a lazy initializer: each invoke resolves again, so the lazy holder is what keeps one
 * instance.
 */
class KoinLazyResolver(
    koinComponent: KoinComponent, id: Int
) : () -> Any {

    /**
     * Koin component used for dependency injection resolution.
    */

    private val koin = koinComponent

    private val id = id

    /**
     * Resolves the dependency selected by [id] through Koin.
     */
    override fun invoke(): Any {
        // Ids are positional and callers depend on them, such as UserAgentRepository using 0 for
        // ConfigSource and 1 for CacheDatabase, so renumbering breaks them. Several types repeat:
        // UserRepository at 9, 15 and 20, LocalDataSource at 6 and 17, AccountRepository at 2 and
        // 18, BookmarkRepository at 24 and 27, CoroutineScope at 11 and 16. Ids 10, 25 and any outside 0 to 28,
        // negatives included, resolves FileRepository. The result is typed Any, so callers cast
        // it.
        return when(id) {
            0 -> koin.getKoin().get<Any>(ConfigSource::class, null, null)
            1 -> koin.getKoin().get<Any>(CacheDatabase::class, null, null)
            2 -> koin.getKoin().get<Any>(AccountRepository::class, null, null)
            3 -> koin.getKoin().get<Any>(AuthStore::class, null, null)
            4 -> koin.getKoin().get<Any>(SplashAdView::class, null, null)
            5 -> koin.getKoin().get<Any>(DeviceInfo::class, null, null)
            6 -> koin.getKoin().get<Any>(LocalDataSource::class, null, null)
            7 -> koin.getKoin().get<Any>(AppRepository::class, null, null)
            8 -> koin.getKoin().get<Any>(ImageLoader::class, null, null)
            9 -> koin.getKoin().get<Any>(UserRepository::class, null, null)
            11 -> koin.getKoin().get<Any>(CoroutineScope::class, null, null)
            12 -> koin.getKoin().get<Any>(AppComponents::class, null, null)
            13 -> koin.getKoin().get<Any>(SettingsRepository::class, null, null)
            14 -> koin.getKoin().get<Any>(TrackingService::class, null, null)
            15 -> koin.getKoin().get<Any>(UserRepository::class, null, null)
            16 -> koin.getKoin().get<Any>(CoroutineScope::class, null, null)
            17 -> koin.getKoin().get<Any>(LocalDataSource::class, null, null)
            18 -> koin.getKoin().get<Any>(AccountRepository::class, null, null)
            19 -> koin.getKoin().get<Any>(UserAgentStore::class, null, null)
            20 -> koin.getKoin().get<Any>(UserRepository::class, null, null)
            21 -> koin.getKoin().get<Any>(DeviceIdProvider::class, null, null)
            22 -> koin.getKoin().get<Any>(RankRepository::class, null, null)
            23 -> koin.getKoin().get<Any>(HistoryRepository::class, null, null)
            24 -> koin.getKoin().get<Any>(BookmarkRepository::class, null, null)
            26 -> koin.getKoin().get<Any>(SessionStore::class, null, null)
            27 -> koin.getKoin().get<Any>(BookmarkRepository::class, null, null)
            28 -> koin.getKoin().get<Any>(ShortcutRepository::class, null, null)
            else -> koin.getKoin().get<Any>(FileRepository::class, null, null)
        }
    }
}
