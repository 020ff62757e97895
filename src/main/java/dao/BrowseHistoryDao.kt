/*
 * Reads browse history by keyword as a flow and writes through Room. insert runs RoomDbTask kind 2
 * in a transaction, and clearAll runs the blocking delete on Dispatchers.IO.
 */
package dao

import ads.gdt.bridge.RoomDbTask
import androidx.room.CoroutinesRoom
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import entity.BrowseHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** browse_history table; db and insertAdapter are what RoomDbTask runs its writes on. */
@Dao
abstract class BrowseHistoryDao(@JvmField val db: RoomDatabase) {
    /**
     * nullif(?, 0) binds an id of 0 as null, so an unsaved entity gets its id from the table's
     * key; a nonzero id is inserted as given.
     */
    @JvmField
    val insertAdapter = RowAdapters.insert<BrowseHistoryEntity>(db, "insert into browse_history (id, title, url, icon) values (nullif(?, 0), ?, ?, ?)") {
        listOf(it.id, it.title, it.url, it.icon)
    }

    /**
     * The keyword is matched as a substring of the title or url, newest id first; an empty keyword
     * matches every row with a non-null title or url.
     */
    @Query("select * from browse_history where title like '%' || :keyword || '%' or url like '%' || :keyword || '%' order by id desc")
    abstract fun search(keyword: String): Flow<List<BrowseHistoryEntity>>

    /**
     * The true argument makes Room run the task inside a transaction.
     */
    suspend fun insert(entity: BrowseHistoryEntity) = CoroutinesRoom.execute(db, true, RoomDbTask(2, this, entity))

    @Query("delete from browse_history")
    abstract fun clearAllNow()

    suspend fun clearAll() = withContext(Dispatchers.IO) { clearAllNow() }
}
