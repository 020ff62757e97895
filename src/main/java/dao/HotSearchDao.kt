/*
 * Holds the hot search lists. observe streams one list in rank order, getTop streams the first
 * rows across all lists, and the delete methods clear one list or all of them.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import entity.SearchItem
import kotlinx.coroutines.flow.Flow

/** hot_search table: the rank lists, one sourceType each; RoomDbTask inserts through insertAdapter. */
@Dao
abstract class HotSearchDao(@JvmField val db: RoomDatabase) {
    /**
     * insert or replace overwrites a row that conflicts on the same id, so writing a list again
     * does not fail on ids already stored.
     */
    @JvmField
    val insertAdapter = RowAdapters.insert<SearchItem>(db, "insert or replace into hot_search (id, sourceType, content, url, `order`, tip) values (?, ?, ?, ?, ?, ?)") {
        listOf(it.id, it.sourceType, it.content, it.url, it.order, it.tip)
    }

    @Query("select * from hot_search where sourceType = :sourceType order by `order`")
    abstract fun observe(sourceType: Int): Flow<List<SearchItem>>

    /**
     * Rows are sorted by sourceType first, so the limit fills from the lowest type; count 10 with
     * 8 rows of type 1 takes those 8 rows and 2 of the next type.
     */
    @Query("select * from hot_search order by sourceType, `order` limit :count")
    abstract fun getTop(count: Int): Flow<List<SearchItem>>

    @Query("delete from hot_search where sourceType = :sourceType")
    abstract fun deleteBySourceNow(sourceType: Int)

    @Query("delete from hot_search")
    abstract fun clearNow()
}
