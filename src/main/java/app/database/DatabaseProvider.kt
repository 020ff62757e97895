package app.database

import android.content.Context
import androidx.room.Room
import com.welveno.android.repository.db.CacheDatabase
import org.koin.core.definition.Definition

/** The Koin definition of the app's Room database file. */
object DatabaseProvider {
    val DEFAULT: Definition<CacheDatabase> = {
        Room.databaseBuilder(get<Context>(), CacheDatabase::class.java, "browser_cache.db").build()
    }
}
