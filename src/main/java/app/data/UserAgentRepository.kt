/*
 * Serves the stored user agent list and records which agent is preferred, both through a
 * ConfigSource resolved from Koin. Each dependency is resolved lazily on first use.
 * KoinLazyResolver id 0 supplies the ConfigSource, id 1 supplies the CacheDatabase, and
 * UserAgentFactory id 0 supplies the seed list. Collecting the flow from observeUserAgents inserts
 * the built-in agents before the query runs.
 */
package app.data

import android.os.Build
import androidx.room.withTransaction
import app.dao.ConfigSource
import app.entity.UserAgentSource
import app.repository.UserAgentStore
import com.welveno.android.repository.db.CacheDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import java.util.Locale

class UserAgentRepository : UserAgentStore, KoinComponent {

    companion object {
        /**
         * Built once at class load from the device's Android release and model, with the
         * simplified Chinese locale fixed into the string.
         */
        @JvmField
        val ANDROID_USER_AGENT =
                    "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE};${Locale.SIMPLIFIED_CHINESE};${Build.MODEL}) " +
                    "AppleWebKit/533.17.9 (KHTML, like Gecko) Version/5.0.2 Mobile/8J2 Safari/6533.18.5"
        @JvmField
        val LINUX_USER_AGENT = "Mozilla/5.0 (X11; Linux ${System.getProperty("os.arch")})"
    }
    private val userAgentSources by lazy(UserAgentFactory.USER_AGENT_SOURCES)
    private val dao by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 0))
    private val cacheDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 1))

    /**
     * Both steps run in one Room transaction, so if setPreferred fails, the clear is rolled back
     * too.
     */
    suspend fun insertInTransaction(page: Int) {
        (cacheDatabase as CacheDatabase).withTransaction {
            var source = getDao()
            source.clearPreferred()
            source = getDao()
            source.setPreferred(page)
        }
    }

    fun observeUserAgents(): Flow<List<UserAgentSource>> {
        val source = getDao()
        // The flow emits again whenever the user_agent table changes. The built-in agents are
        // stored first; rows already there are kept.
        @Suppress("UNCHECKED_CAST")
        return source.getAll().onStart { source.insertAll(userAgentSources as List<UserAgentSource>) }
    }

    fun getDao(): ConfigSource {
        return dao as ConfigSource
    }

    /**
     * Lookups use the global Koin context, so Koin must be started before any lazy field here is
     * first read.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
