/*
 * Keeps search history. getRecentHistory streams the 20 newest rows. The suspend wrappers run the
 * blocking Room calls on Dispatchers.IO, and save stamps a query with the current time before
 * inserting it.
 */
package dao

import ads.gdt.bridge.RoomDbTask
import androidx.room.CoroutinesRoom
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import entity.HistoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import util.DateConverter
import java.util.Date

/** search_history table: one row per query, newest first; RoomDbTask reads its rows with converters. */
@Dao
abstract class SearchHistoryDao(@JvmField val db: RoomDatabase) {
    @JvmField
    val converters = DateConverter

    /** Re-read whenever search_history changes. */
    @Suppress("UNCHECKED_CAST")
    fun getRecentHistory(): Flow<List<HistoryItem>> = CoroutinesRoom.createFlow(db, false, arrayOf("search_history"),
        RoomDbTask(8, this, RoomSQLiteQuery.acquire("select * from search_history order by updateTime desc limit 20", 0))) as Flow<List<HistoryItem>>

    /**
     * REPLACE overwrites a row with the same primary key instead of failing on the conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertNow(item: HistoryItem)

    /**
     * Date() takes the time at the moment of the call.
     */
    suspend fun save(key: String) = insert(HistoryItem(key, Date()))

    @Delete
    abstract fun deleteNow(item: HistoryItem)

    @Query("delete from search_history")
    abstract fun clearNow()

    /**
     * Each wrapper moves its blocking Room call to Dispatchers.IO, so callers can await it from
     * the main thread.
     */
    suspend fun insert(item: HistoryItem) = withContext(Dispatchers.IO) { insertNow(item) }
    suspend fun delete(item: HistoryItem) = withContext(Dispatchers.IO) { deleteNow(item) }
    suspend fun clear() = withContext(Dispatchers.IO) { clearNow() }
}
