package app.di

import app.ad.AdConfigProvider
import app.ad.AdConfigProviderImpl
import org.koin.core.scope.Scope

suspend fun DeviceIdForHeaderSuspend(scope: Scope): String {
    val provider = scope.get<AdConfigProvider>()
    return (provider as AdConfigProviderImpl).load()
}
