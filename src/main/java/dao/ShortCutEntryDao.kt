/*
 * Stores the home page shortcuts. observeAll streams them, delete removes one on Dispatchers.IO,
 * and ensureDefaults seeds the table only when it is empty. The blocking *Now methods are called
 * here only inside IO context.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import entity.SettingEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** short_cut_entry table: the home page shortcuts; RoomDbTask upserts one through upsertAdapter. */
@Dao
abstract class ShortCutEntryDao(@JvmField val db: RoomDatabase) {
    /**
     * The insert binds an id of 0 as null through nullif. The update binds the six values and then
     * the id again for its where clause.
     */
    @JvmField
    val upsertAdapter = RowAdapters.upsert<SettingEntity>(
        db,
        "insert into short_cut_entry (id, title, url, type, isRoot, isFavorite) values (nullif(?, 0), ?, ?, ?, ?, ?)",
        "update short_cut_entry set id = ?, title = ?, url = ?, type = ?, isRoot = ?, isFavorite = ? where id = ?"
    ) { listOf(it.id, it.title, it.url, it.type, it.isRoot, it.isFavorite) }

    @Query("select * from short_cut_entry")
    abstract fun observeAll(): Flow<List<SettingEntity>>

    @Query("select * from short_cut_entry")
    abstract fun allNow(): List<SettingEntity>

    @Query("select count(*) from short_cut_entry")
    abstract fun countNow(): Int

    @Insert
    abstract fun insertNow(items: List<SettingEntity>)

    @Delete
    abstract fun deleteNow(item: SettingEntity)

    suspend fun delete(item: SettingEntity) = withContext(Dispatchers.IO) { deleteNow(item) }

    /** Fills an empty table with the favorites and history roots. */
    suspend fun ensureDefaults() = withContext(Dispatchers.IO) {
        // Rows go in only when the count is zero, so calling this on a table that already has rows
        // changes nothing.
        if (countNow() == 0) {
            // Adds two root entries, of type 2 and type 3, both with isRoot and isFavorite set.
            insertNow(
                listOf(
                    SettingEntity(title = "收藏", type = 2, isRoot = true, isFavorite = true),
                    SettingEntity(title = "历史", type = 3, isRoot = true, isFavorite = true),
                )
            )
        }
    }
}
