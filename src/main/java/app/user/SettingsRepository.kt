package app.user

import com.welveno.android.repository.network.api.service.LoginService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The account calls: sign-in by WeChat, and the profile's birth date and gender.
 */
class SettingsRepository : KoinComponent {
    val loginService: LoginService by inject()
}
