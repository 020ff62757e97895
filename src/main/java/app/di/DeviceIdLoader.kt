package app.di

import app.ad.AdConfigProvider
import org.koin.core.scope.Scope

class DeviceIdLoader(
    private val scope: Scope
) {
    /**
     * Suspends until AdConfigProvider loads; callers here wrap it in runBlocking.
     */
    suspend operator fun invoke() = scope.get<AdConfigProvider>().load()
}
