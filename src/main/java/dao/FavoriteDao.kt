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

    suspend fun insert(entity: FavoriteEntity) = withContext(Dispatchers.IO) { insertNow(entity) }
}
