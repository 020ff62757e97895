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

class AppComponents : KoinComponent {
    /**
     * This is read once, when the object is built, and is null if Koin has no such property.
     */
    val umengKey: String? = getKoin().getProperty<String>("umengKey")
    val accountRepository by inject<AccountRepository>()
    val authStore by inject<AuthStore>()
    val splashAdView by inject<SplashAdView>()
    val deviceInfo by inject<DeviceInfo>()
    val localDataSource by inject<LocalDataSource>()
}
