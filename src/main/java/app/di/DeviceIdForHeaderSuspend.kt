/*
 * Gets the scope's DeviceIdProvider and returns what its load gives.
 */
package app.di

import app.ad.DeviceIdProvider
import org.koin.core.scope.Scope

suspend fun DeviceIdForHeaderSuspend(scope: Scope): String {
    val provider = scope.get<DeviceIdProvider>()
    return provider.load()
}
