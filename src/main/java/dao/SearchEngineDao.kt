/*
 * Stores the search engines and marks which one is preferred. Flows stream the list and the
 * preferred engine. setPreferred and insertAll run their blocking queries on Dispatchers.IO.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import entity.SearchEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * search_engine table; exactly one row is the preferred (isDefault) engine. RoomDbTask upserts
 * through upsertAdapter; ClearPreferredEngineTask and SetPreferredEngineTask clear and set the preferred flag.
 */
@Dao
abstract class SearchEngineDao(@JvmField val db: RoomDatabase) {
    @JvmField
    val upsertAdapter = RowAdapters.upsert<SearchEngine>(
        db,
        "insert into search_engine (id, name, searchUrl, isDefault) values (?, ?, ?, ?)",
        "update search_engine set id = ?, name = ?, searchUrl = ?, isDefault = ? where id = ?"
    ) { listOf(it.id, it.name, it.searchUrl, it.isDefault) }

    @Query("select * from search_engine order by id asc")
    abstract fun getAll(): Flow<List<SearchEngine>>

    /**
     * limit 1 returns a single engine even if several are flagged, and the flow emits null when
     * none is flagged.
     */
    @Query("select * from search_engine where isDefault = 1 limit 1")
    abstract fun getPreferredEngine(): Flow<SearchEngine?>

    /**
     * One statement sets isDefault to 1 on the matching row and 0 on all others, because (id =
     * :id) evaluates to 1 or 0. An id that matches no row leaves every engine unflagged.
     */
    @Query("update search_engine set isDefault = (id = :id)")
    abstract fun setPreferredNow(id: Int)

    @Query("update search_engine set isDefault = 0")
    abstract fun clearPreferredNow()

    /**
     * IGNORE skips an engine whose key already exists, so the stored row and its isDefault flag
     * are kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAllNow(engines: List<SearchEngine>)

    suspend fun setPreferred(id: Int) = withContext(Dispatchers.IO) { setPreferredNow(id) }
    suspend fun insertAll(engines: List<SearchEngine>) = withContext(Dispatchers.IO) { insertAllNow(engines) }
}
