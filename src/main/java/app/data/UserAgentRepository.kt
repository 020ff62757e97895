package app.data

import android.os.Build
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.dao.AgentQueryCallable
import app.dao.ConfigSource
import app.dao.DaoIdWriteCallable
import app.dao.DaoWriteCallable
import app.entity.UserAgentSource
import app.repository.WeatherRepository
import com.welveno.android.repository.db.CacheDatabase
import kotlinx.coroutines.flow.Flow
import java.util.Locale

class UserAgentRepository : WeatherRepository, eb.a_2 {

    companion object {
        /**
         * Built once at class load, for example "Linux; Android 13;zh_CN;<model>", since
         * SIMPLIFIED_CHINESE prints as zh_CN.
         */
        @JvmField
        val ANDROID_USER_AGENT =
                    "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE};${Locale.SIMPLIFIED_CHINESE};${Build.MODEL}) " +
                    "AppleWebKit/533.17.9 (KHTML, like Gecko) Version/5.0.2 Mobile/8J2 Safari/6533.18.5"
        /**
         * If os.arch is unset, the template inserts the text "null".
         */
        @JvmField
        val LINUX_USER_AGENT = "Mozilla/5.0 (X11; Linux ${System.getProperty("os.arch")})"
    }
    /**
     * Default lazy is synchronized, so the list is built once.
     */
    private val userAgentSources by lazy(UserAgentFactory.USER_AGENT_SOURCES)
    private val dao by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 0))
    private val cacheDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 1))

    suspend fun insertInTransaction(page: Int) {
        (cacheDatabase as CacheDatabase).withTransaction {
            var source = getDao()
            CoroutinesRoom.execute(source.db, true, DaoWriteCallable(1, source))
            // The lazy dao returns the same instance, so this re-read gets the same source.
            source = getDao()
            CoroutinesRoom.execute(source.db, true, DaoIdWriteCallable(page, 1, source))
        }
    }

    fun observeUserAgents(): Flow<List<UserAgentSource>> {
        val source = getDao()
        // The query has no bind arguments, hence 0.
        val query = RoomSQLiteQuery.acquire("select * from user_agent order by id asc", 0)
        val tables = arrayOf("user_agent")
        val callable = AgentQueryCallable(source, query, 1)
        // The flow emits again whenever the user_agent table changes; false means the query does
        // not run inside a transaction.
        return CoroutinesRoom.createFlow(source.db, false, tables, callable)
    }

    fun getDao(): ConfigSource {
        return dao as ConfigSource
    }

    override fun getKoin(): db.a_2 {
        return com.bumptech.glide.d.O()
    }
}
