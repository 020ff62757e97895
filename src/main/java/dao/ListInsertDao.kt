package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import entity.SearchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** hot_search table: the rank lists, one sourceType each. */
@Dao
abstract class ListInsertDao(@JvmField val db: RoomDatabase) {

    @Query("select * from hot_search where sourceType = :sourceType order by `order`")
    abstract fun observe(sourceType: Int): Flow<List<SearchItem>>

    @Query("select * from hot_search order by sourceType, `order` limit :count")
    abstract fun getTop(count: Int): Flow<List<SearchItem>>

    @Query("delete from hot_search where sourceType = :sourceType")
    abstract fun deleteBySourceNow(sourceType: Int)

    @Query("delete from hot_search")
    abstract fun clearNow()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertNow(items: List<SearchItem>)

    suspend fun deleteBySource(sourceType: Int) = withContext(Dispatchers.IO) { deleteBySourceNow(sourceType) }
    suspend fun insert(items: List<SearchItem>) = withContext(Dispatchers.IO) { insertNow(items) }
}
