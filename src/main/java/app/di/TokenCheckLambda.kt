/*
 * Starts a guest registration only when the incoming token is null or blank; any other token returns
 * without doing anything.
 */
package app.di

import app.network.result.NetworkHelper
import app.user.GuestRegisterLambda
import app.user.LoginSaveLambda
import kotlinx.coroutines.Dispatchers

class TokenCheckLambda(private val module: AppRepository) : suspend (String?) -> Unit {
    override suspend fun invoke(token: String?) {
        if (token.isNullOrBlank()) {
            val repository = module.userRepository
            // The fetch and save handlers are bound to the same repository instance whose flow
            // they consume.
            NetworkHelper.executeRequest(GuestRegisterLambda(repository), LoginSaveLambda(repository), Dispatchers.IO)
        }
    }
}
