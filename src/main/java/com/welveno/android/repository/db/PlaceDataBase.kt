package com.welveno.android.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.AreaDao
import entity.Area

/** The city database, copied from the packaged asset database/city.db (LocalCacheProvider slot 28). */
@Database(entities = [Area::class], version = 1, exportSchema = false)
abstract class PlaceDataBase : RoomDatabase() {
    abstract fun areaDao(): AreaDao

    companion object {
        @Volatile
        var instance: PlaceDataBase? = null
    }
}
