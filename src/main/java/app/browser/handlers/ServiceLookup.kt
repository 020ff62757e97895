/*
 * Function object that fetches one Koin dependency from the given component: kind 0 gives
 * UserSession, kind 1 gives SettingsRepository, and kind 2 or any other kind gives
 * AccountRepository.
 */
package app.browser.handlers

import android.content.ComponentCallbacks
import app.account.AccountRepository
import app.di.UserSession
import app.user.SettingsRepository
import org.koin.android.ext.android.get

class ServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val c = callbacks
        return when (kind) {
            0 -> c.get<UserSession>()
            1 -> c.get<SettingsRepository>()
            2 -> c.get<AccountRepository>()
            else -> c.get<AccountRepository>()
        }
    }
}
