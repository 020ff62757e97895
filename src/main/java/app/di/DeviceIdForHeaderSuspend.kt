package app.di

import app.ad.AdConfigProvider
import org.koin.core.scope.Scope

suspend fun DeviceIdForHeaderSuspend(scope: Scope): String {
    val provider = scope.get<AdConfigProvider>()
    return provider.load()
}
