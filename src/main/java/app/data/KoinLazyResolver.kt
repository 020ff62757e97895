package app.data

import app.account.AccountRepository
import app.account.AuthStore
import app.account.DeviceInfo
import app.account.SplashAdView
import app.ad.AdConfigProvider
import app.ad.AdPrivacyProvider
import app.bookmark.BookmarkRepository
import app.config.ConfigProvider
import app.dao.ConfigSource
import app.di.AppRepository
import app.di.NetworkConfig
import app.history.HistoryRepository
import app.local.LocalDataSource
import app.rank.RankRepository
import app.repository.UserRepository
import app.repository.WeatherRepository
import app.shortcut.ShortcutRepository
import app.splash.SplashRepository
import app.tracking.TrackingService
import app.user.SettingsRepository
import com.welveno.android.repository.db.CacheDatabase
import mediastore.FileRepository

/**
 * Used as a lazy initializer: each invoke resolves again, so the lazy holder is what keeps one
 * instance.
 */
class KoinLazyResolver(
    koinComponent: eb.a_2, id: Int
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
        // 18, BookmarkRepository at 24 and 27, c0_2 at 11 and 16. Any id outside 0 to 28,
        // negatives included, resolves FileRepository. The result is typed Any, so callers cast
        // it.
        return when(id) {
            0 -> koin.getKoin().a.d.a(null, ConfigSource::class, null)
            1 -> koin.getKoin().a.d.a(null, CacheDatabase::class, null)
            2 -> koin.getKoin().a.d.a(null, AccountRepository::class, null)
            3 -> koin.getKoin().a.d.a(null, AuthStore::class, null)
            4 -> koin.getKoin().a.d.a(null, SplashAdView::class, null)
            5 -> koin.getKoin().a.d.a(null, DeviceInfo::class, null)
            6 -> koin.getKoin().a.d.a(null, LocalDataSource::class, null)
            7 -> koin.getKoin().a.d.a(null, AppRepository::class, null)
            8 -> koin.getKoin().a.d.a(null, ConfigProvider::class, null)
            9 -> koin.getKoin().a.d.a(null, UserRepository::class, null)
            10 -> koin.getKoin().a.d.a(null, ConfigRepository::class, null)
            11 -> koin.getKoin().a.d.a(null, x9.c0_2::class, null)
            12 -> koin.getKoin().a.d.a(null, NetworkConfig::class, null)
            13 -> koin.getKoin().a.d.a(null, SettingsRepository::class, null)
            14 -> koin.getKoin().a.d.a(null, TrackingService::class, null)
            15 -> koin.getKoin().a.d.a(null, UserRepository::class, null)
            16 -> koin.getKoin().a.d.a(null, x9.c0_2::class, null)
            17 -> koin.getKoin().a.d.a(null, LocalDataSource::class, null)
            18 -> koin.getKoin().a.d.a(null, AccountRepository::class, null)
            19 -> koin.getKoin().a.d.a(null, WeatherRepository::class, null)
            20 -> koin.getKoin().a.d.a(null, UserRepository::class, null)
            21 -> koin.getKoin().a.d.a(null, AdConfigProvider::class, null)
            22 -> koin.getKoin().a.d.a(null, RankRepository::class, null)
            23 -> koin.getKoin().a.d.a(null, HistoryRepository::class, null)
            24 -> koin.getKoin().a.d.a(null, BookmarkRepository::class, null)
            25 -> koin.getKoin().a.d.a(null, SplashRepository::class, null)
            26 -> koin.getKoin().a.d.a(null, AdPrivacyProvider::class, null)
            27 -> koin.getKoin().a.d.a(null, BookmarkRepository::class, null)
            28 -> koin.getKoin().a.d.a(null, ShortcutRepository::class, null)
            else -> koin.getKoin().a.d.a(null, FileRepository::class, null)
        }
    }
}
