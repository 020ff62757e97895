package dao

import androidx.room.Dao
import androidx.room.Query
import entity.Area

/** The area table of the city database, read only. */
@Dao
interface AreaDao {
    @Query("select * from area order by pinyin asc")
    fun getAll(): List<Area>

    @Query("select * from area where hot = 1 order by id asc")
    fun getHot(): List<Area>
}
