package app.account

import org.koin.core.component.KoinComponent

/**
 * The app's client identity (Koin property "appClient"), sent with the pages it opens.
 */
class AccountRepository : KoinComponent {
    val appClient: String
        get() = getKoin().getProperty("appClient", "")
}
