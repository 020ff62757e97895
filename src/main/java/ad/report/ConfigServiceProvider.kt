/*
 * Gives each provider one AdApi instance, built through ApiInitializers.AD_API when getService
 * first reads it and reused after that.
 */
package ad.report

import api.AdApi
import initializers.ApiInitializers
import repository.AdRepository

class ConfigServiceProvider : AdRepository {
    private val serviceLazy: Lazy<AdApi> = lazy(ApiInitializers.AD_API)

    fun service(): AdApi = serviceLazy.value

    companion object {
        fun getService(provider: ConfigServiceProvider): AdApi = provider.serviceLazy.value
    }
}
