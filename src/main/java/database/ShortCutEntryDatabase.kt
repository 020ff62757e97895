/*
 * Room database of the single SettingEntity table at schema version 1; Room generates the
 * implementation of its dao accessor.
 */
package database

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.ShortCutEntryDao
import entity.SettingEntity

/** The home page shortcuts' database. */
@Database(entities = [SettingEntity::class], version = 1, exportSchema = false)
abstract class ShortCutEntryDatabase : RoomDatabase() {
    abstract fun shortCutEntryDao(): ShortCutEntryDao
}
