package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import entity.BrowseHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** browse_history table; db is the database that RoomDbTask runs its writes on. */
@Dao
abstract class BrowseHistoryDao(@JvmField val db: RoomDatabase) {

    @Query("select * from browse_history where title like '%' || :keyword || '%' or url like '%' || :keyword || '%' order by id desc")
    abstract fun search(keyword: String): Flow<List<BrowseHistoryEntity>>

    @Insert
    abstract fun insertNow(entity: BrowseHistoryEntity)

    @Query("delete from browse_history where id in (:ids)")
    abstract fun deleteByIdsNow(ids: IntArray)

    suspend fun insert(entity: BrowseHistoryEntity) = withContext(Dispatchers.IO) { insertNow(entity) }

    @Query("delete from browse_history")
    abstract fun clearAllNow()

    suspend fun clearAll() = withContext(Dispatchers.IO) { clearAllNow() }
    suspend fun deleteByIds(ids: IntArray) = withContext(Dispatchers.IO) { deleteByIdsNow(ids) }
}
