package app.database

import android.content.Context
import androidx.room.Room
import com.welveno.android.repository.db.CacheDatabase
import database.ShortCutEntryDatabase
import org.koin.core.definition.Definition

/** The Koin definitions of the app's Room database files. */
object DatabaseProvider {
    val DEFAULT: Definition<CacheDatabase> = {
        Room.databaseBuilder(get<Context>(), CacheDatabase::class.java, "browser_cache.db").build()
    }

    /** The home page shortcut entries. */
    val SHORTCUT_ENTRIES: Definition<ShortCutEntryDatabase> = {
        Room.databaseBuilder(get<Context>(), ShortCutEntryDatabase::class.java, "short_cut_entry.db").build()
    }
}
