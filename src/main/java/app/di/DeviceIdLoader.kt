package app.di

import app.ad.DeviceIdProvider
import org.koin.core.scope.Scope

class DeviceIdLoader(
    private val scope: Scope
) {
    /**
     * Suspends until DeviceIdProvider loads; callers here wrap it in runBlocking.
     */
    suspend operator fun invoke() = scope.get<DeviceIdProvider>().load()
}
