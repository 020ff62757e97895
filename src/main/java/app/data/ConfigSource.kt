package app.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored dark mode in the "darkMode" DataStore: 0 light, 1 dark, 2 follow the system.
 */
class ConfigSource(private val context: Context) {
    fun darkModeFlow(): Flow<Int> = context.darkModeDataStore.data.map { it[DARK_MODE] ?: 0 }

    suspend fun setDarkMode(mode: Int) {
        context.darkModeDataStore.edit { it[DARK_MODE] = mode }
    }

    companion object {
        val DARK_MODE = intPreferencesKey("dark_mode")
    }
}
