/*
 * Holds the dependencies that the start-up lambdas read, such as configSource, userRepository and
 * cacheHolder; Koin's inject resolves each one lazily on first access, not when the object is
 * built.
 */
package app.di

import app.data.ConfigSource
import app.data.PageCacheSource
import app.repository.UserRepository
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class AppRepository : KoinComponent {
    val cacheHolder by inject<PageCacheSource>()
    val userRepository by inject<UserRepository>()
    private val appScope by inject<CoroutineScope>()
    val configSource by inject<ConfigSource>()

    // Created at start: follows the dark mode, clears the cache, and signs in as a guest while no
    // token is stored.
    init {
        appScope.launch(block = SkinInitLambda(this, get<Application>()))
        appScope.launch(block = ClearCacheLambda(this))
        appScope.launch(block = GuestSignInLambda(this))
    }
}
