/*
 * Reads the session store's data through DataWrapper and returns its first value.
 */
package app.di

import app.ad.SessionStore
import app.ad.DataWrapper
import app.ad.UserSessionStore
import kotlinx.coroutines.flow.first
import org.koin.core.scope.Scope

suspend fun SessionTokenSuspend(scope: Scope): String? {
    // The cast throws unless the SessionStore is a UserSessionStore.
    val data = (scope.get<SessionStore>() as UserSessionStore).dataSource.getData()
    val wrapper = DataWrapper(data, 2)
    // Suspends until one value arrives.
    return wrapper.first()
}
