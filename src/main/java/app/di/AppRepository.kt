/*
 * Holds the dependencies that the start-up lambdas read, such as configSource, pageRepository and
 * cacheHolder; Koin's inject resolves each one lazily on first access, not when the object is
 * built.
 */
package app.di

import app.data.ConfigSource
import app.data.PageCacheSource
import app.repository.UserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppRepository : KoinComponent {
    val cacheHolder by inject<PageCacheSource>()
    val networkClient by inject<DataFetchClient>()
    val configProvider by inject<SettingsSource>()
    val pageRepository by inject<UserRepository>()
    private val appScope by inject<AppStartable>()
    val configSource by inject<ConfigSource>()
}
