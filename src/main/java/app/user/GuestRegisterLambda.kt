/*
 * Wraps the login service's guest registration as a suspend function object that returns the
 * server's raw response.
 */
package app.user

import app.repository.UserRepository
import com.welveno.android.ad.network.ApiResponse

/**
 * Registers this device as a guest.
 */
class GuestRegisterLambda(private val repository: UserRepository) : suspend () -> ApiResponse<*> {
    override suspend fun invoke(): ApiResponse<*> = repository.loginService.guestRegister()
}
