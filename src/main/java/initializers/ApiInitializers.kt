package initializers

import api.AdApi
import netservice.ServiceLocator

object ApiInitializers {
    val AD_API: () -> AdApi = { ServiceLocator.instance().get(AdApi::class.java) }
}
