/*
 * Builds service addresses. Info addresses come from Koin properties and the service and policy
 * addresses from DialogPlugin bases, each ending with the current channel id. It also adds query
 * parameters to an item url. Koin is taken from the global context, so it must be started before
 * any getter or appendIdAndClient runs.
 */
package app.ui.actions

import android.content.Context
import android.net.Uri
import app.account.AccountRepository
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UrlBuilder(type: Int) : KoinComponent {

	var type: Int = type

	/**
	 * Recomputed on each read; a missing Koin property makes the !! throw.
	 */
	val thirdInfoUrl: String
		get() {
			return getKoin().getProperty<String>("thirdInfoUrl")!! + DialogPlugin.channelSource.value.getChannelId()
		}
	val userInfoUrl: String
		get() {
			return getKoin().getProperty<String>("userInfoUrl")!! + DialogPlugin.channelSource.value.getChannelId()
		}

	/**
	 * marker is ignored; a type of 1 stays 1 and any other value becomes 0.
	 */
	constructor(type: Int, marker: Int) : this(if (type == 1) 1 else 0)

	/** Adds the item id and the app client to [url]. */
	fun appendIdAndClient(url: String, id: Int): String {
		// Resolved from Koin on first use two lines below, once per call.
		val accountRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AccountRepository>() }
		val builder = Uri.parse(url).buildUpon()
		// Values are encoded and appended after any existing query; for example, id 5 adds id=5
		// followed by appClient.
		builder.appendQueryParameter("id", id.toString())
				.appendQueryParameter("appClient", accountRepository.appClient)
		return builder.toString()
	}

	override fun getKoin(): Koin {
		return org.koin.core.context.GlobalContext.get()
	}

	companion object {
		/** Adds the item id and the app client to [url], as [spec] does. */
		@JvmStatic
		fun appendParams(spec: UrlBuilder, url: String, id: Int): String = spec.appendIdAndClient(url, id)

		@JvmStatic
		val serviceUrl: String
			get() = DialogPlugin.serviceUrlBase + DialogPlugin.channelSource.value.getChannelId()

		@JvmStatic
		val policyUrl: String
			get() = DialogPlugin.policyUrlBase + DialogPlugin.channelSource.value.getChannelId()

		/**
		 * context is unused. Both getters return the companion's address.
		 */
		@JvmStatic
		fun getPolicyUrl(context: Context): String {
			return policyUrl
		}

		@JvmStatic
		fun getServiceUrl(context: Context): String {
			return serviceUrl
		}
	}
}
