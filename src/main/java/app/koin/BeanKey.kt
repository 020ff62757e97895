package app.koin

import app.account.AccountRepository
import app.account.AuthStore
import com.welveno.android.repository.network.api.service.LoginService
import com.welveno.android.repository.network.api.service.RankService
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Koin definitions of the app's singles, named as the modules register them.
 */
object BeanKey {
    val PRIMARY: Definition<AccountRepository> = { AccountRepository() }

    val SECONDARY: Definition<AuthStore> = { AuthStore() }

    val LOGIN_SERVICE: Definition<LoginService> = { get<Retrofit>().create(LoginService::class.java) }

    val RANK_SERVICE: Definition<RankService> = { get<Retrofit>().create(RankService::class.java) }
}
