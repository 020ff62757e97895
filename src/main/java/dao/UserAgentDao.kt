/*
 * Stores the user agents and marks the preferred one with guid 1. getAll streams them by id, and
 * the suspend wrappers run the blocking queries on Dispatchers.IO.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import app.entity.UserAgentSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** user_agent table (app.dao.ConfigSource); guid marks the preferred user agent. RoomDbTask upserts through upsertAdapter. */
@Dao
abstract class UserAgentDao(@JvmField val db: RoomDatabase) {
    @JvmField
    val upsertAdapter = RowAdapters.upsert<UserAgentSource>(
        db,
        "insert into user_agent (id, title, text1, guid) values (?, ?, ?, ?)",
        "update user_agent set id = ?, title = ?, text1 = ?, guid = ? where id = ?"
    ) { listOf(it.id, it.title, it.text1, it.guid) }

    @Query("select * from user_agent order by id asc")
    abstract fun getAll(): Flow<List<UserAgentSource>>

    /**
     * Choosing a preferred agent takes two calls: clearPreferred resets every guid to 0, then
     * setPreferred sets 1 on one id. clearPreferred must run first for only one row to stay at 1.
     */
    @Query("update user_agent set guid = 0")
    abstract fun clearPreferredNow()

    @Query("update user_agent set guid = 1 where id = :id")
    abstract fun setPreferredNow(id: Int)

    /**
     * IGNORE keeps an existing row with the same key, so its guid is not changed by inserting
     * again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAllNow(items: List<UserAgentSource>)

    suspend fun clearPreferred() = withContext(Dispatchers.IO) { clearPreferredNow() }
    suspend fun setPreferred(id: Int) = withContext(Dispatchers.IO) { setPreferredNow(id) }
    suspend fun insertAll(items: List<UserAgentSource>) = withContext(Dispatchers.IO) { insertAllNow(items) }
}
