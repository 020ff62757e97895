/*
 * Reads favorites by keyword, and whether a url is saved, as flows. Writes run in Room
 * transactions: insert is RoomDbTask kind 4 and deleteByUrl is kind 5, running on the adapter and
 * statement named in the class comment.
 */
package dao

import ads.gdt.bridge.RoomDbTask
import androidx.room.CoroutinesRoom
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import entity.FavoriteEntity
import kotlinx.coroutines.flow.Flow

/** favorite table; db, insertAdapter and deleteStatement are what RoomDbTask runs its writes on. */
@Dao
abstract class FavoriteDao(@JvmField val db: RoomDatabase) {
    /**
     * nullif binds an id of 0 as null, so the table's key gives a new favorite its id.
     */
    @JvmField
    val insertAdapter = RowAdapters.insert<FavoriteEntity>(db, "insert into favorite (id, title, url, favicon, type) values (nullif(?, 0), ?, ?, ?, ?)") {
        listOf(it.id, it.title, it.url, it.favicon, it.type)
    }

    /** Deletes the favorites of one url. */
    @JvmField
    val deleteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "delete from favorite where url = ?"
    }

    @Query("select * from favorite where title like '%' || :keyword || '%' or url like '%' || :keyword || '%' order by id desc")
    abstract fun search(keyword: String): Flow<List<FavoriteEntity>>

    suspend fun insert(entity: FavoriteEntity) = CoroutinesRoom.execute(db, true, RoomDbTask(4, this, entity))

    /**
     * Emits true while at least one row has the url, and emits again as the table changes.
     */
    @Query("select count(*) > 0 from favorite where url = :url")
    abstract fun isFavorite(url: String): Flow<Boolean>

    suspend fun deleteByUrl(url: String) = CoroutinesRoom.execute(db, true, RoomDbTask(5, this, url))
}
