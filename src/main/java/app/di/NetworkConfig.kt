/*
 * Collects one Koin property and five injected dependencies in a single holder that callers read
 * from.
 */
package app.di

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetworkConfig : KoinComponent {
    /**
     * This is read once, when the object is built, and is null if Koin has no such property.
     */
    val umengKey: String? = getKoin().getProperty<String>("umengKey")
    val networkClient by inject<BaseResponseInterceptor>()
    val configProvider by inject<UrlDeriver>()
    val pageRepository by inject<JsRequestInterceptor>()
    val cacheHolder by inject<SiteConfig>()
    val settingsStore by inject<ParsingConfig>()
}
