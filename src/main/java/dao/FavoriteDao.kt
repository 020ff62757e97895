package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import entity.FavoriteEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** favorite table; db is the database that RoomDbTask runs its writes on. */
@Dao
abstract class FavoriteDao(@JvmField val db: RoomDatabase) {

    @Query("select * from favorite where title like '%' || :keyword || '%' or url like '%' || :keyword || '%' order by id desc")
    abstract fun search(keyword: String): Flow<List<FavoriteEntity>>

    @Insert
    abstract fun insertNow(entity: FavoriteEntity)

    @Query("delete from favorite where id in (:ids)")
    abstract fun deleteByIdsNow(ids: IntArray)

    suspend fun insert(entity: FavoriteEntity) = withContext(Dispatchers.IO) { insertNow(entity) }

    @Query("select count(*) > 0 from favorite where url = :url")
    abstract fun isFavorite(url: String): Flow<Boolean>

    @Query("delete from favorite where url = :url")
    abstract fun deleteByUrlNow(url: String)

    suspend fun deleteByUrl(url: String) = withContext(Dispatchers.IO) { deleteByUrlNow(url) }
    suspend fun deleteByIds(ids: IntArray) = withContext(Dispatchers.IO) { deleteByIdsNow(ids) }
}
