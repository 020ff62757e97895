package app.repository

import android.content.Context
import app.user.UserDataSource
import com.welveno.android.repository.network.api.service.LoginService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The user's session: its store, and the login service that registers a guest when it is empty.
 */
class UserRepository(context: Context) : KoinComponent {
    val loginService: LoginService by inject()
    private val dataSource = UserDataSource(context)

    fun dataSource(): UserDataSource = dataSource
}
