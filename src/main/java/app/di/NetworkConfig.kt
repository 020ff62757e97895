/*
 * Collects one Koin property and five injected dependencies in a single holder that callers read
 * from.
 */
package app.di

import app.account.AccountRepository
import app.account.AuthStore
import app.account.DeviceInfo
import app.launcher.SplashAdView
import app.local.LocalDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetworkConfig : KoinComponent {
    /**
     * This is read once, when the object is built, and is null if Koin has no such property.
     */
    val umengKey: String? = getKoin().getProperty<String>("umengKey")
    val networkClient by inject<AccountRepository>()
    val configProvider by inject<AuthStore>()
    val pageRepository by inject<SplashAdView>()
    val cacheHolder by inject<DeviceInfo>()
    val settingsStore by inject<LocalDataSource>()
}
