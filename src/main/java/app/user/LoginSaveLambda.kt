package app.user

import app.repository.UserRepository
import com.welveno.android.ad.network.ApiResponse
import com.welveno.android.repository.network.api.model.LoginResponse

/**
 * Stores the session the server answered, so its token goes with the next requests.
 */
class LoginSaveLambda(private val repository: UserRepository) : suspend (ApiResponse<*>) -> Unit {
    override suspend fun invoke(response: ApiResponse<*>) {
        repository.dataSource().save(response.data as LoginResponse?)
    }
}
