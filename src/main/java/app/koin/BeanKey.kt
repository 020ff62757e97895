package app.koin

import android.content.Context
import app.account.AccountRepository
import app.ad.AdConfigProvider
import app.ad.AdConfigProviderImpl
import app.ad.AdPrivacyProvider
import app.ad.ResultHolder
import app.account.AuthStore
import app.repository.UserRepository
import app.user.SettingsRepository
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

    val USER_REPOSITORY: Definition<UserRepository> = { UserRepository(get<Context>()) }

    val SETTINGS_REPOSITORY: Definition<SettingsRepository> = { SettingsRepository() }

    val AD_PRIVACY_PROVIDER: Definition<AdPrivacyProvider> = { ResultHolder(get<UserRepository>().dataSource()) }

    val AD_CONFIG_PROVIDER: Definition<AdConfigProvider> = { AdConfigProviderImpl(get<Context>()) }
}
