/*
 * Wraps one preferences DataStore file named browser. Each setter is a suspend edit that writes
 * its keys atomically. The companion's keys are what readers such as MappedFlow look up, so a
 * key's name and type must stay the same for stored values to be read back.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * preferencesDataStore keeps one DataStore per file name. It is declared at top level so that
 * every AppDataStore shares the same instance.
 */
private val Context.browserDataStore: DataStore<Preferences> by preferencesDataStore(name = "browser")

/**
 * The browser's stored choices: text zoom, image mode, user agent, desktop and privacy modes,
 * ad blocking, layout and browse modes, and whether pages may open other apps.
 */
class AppDataStore(context: Context) {
    // Using the application context keeps the store from holding on to an activity.
    val dataStore: DataStore<Preferences> = context.applicationContext.browserDataStore

    suspend fun reloadData() {
        dataStore.edit { }
    }

    suspend fun setDesktopMode(desktop: Boolean) {
        dataStore.edit { it[DESKTOP_MODE] = desktop }
    }

    suspend fun selectUserAgent(index: Int) {
        dataStore.edit { it[SELECTED_USER_AGENT] = index }
    }

    suspend fun setPreferredUserAgent(index: Int) {
        dataStore.edit { it[PREFERRED_USER_AGENT] = index }
    }

    suspend fun removeUserAgent(index: Int) {
        // Removes the selection only when it points at the removed index; removing 2 while 2 is
        // selected clears the key, while a selection of 3 stays 3.
        dataStore.edit { if (it[SELECTED_USER_AGENT] == index) it.remove(SELECTED_USER_AGENT) }
    }

    // The key's type parameter fixes the value's type, so an int key cannot be given a string.
    suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    companion object {
        val TEXT_ZOOM = intPreferencesKey("text_zoom")
        val IMAGE_MODE = intPreferencesKey("image_mode")
        val USER_AGENT = stringPreferencesKey("user_agent")
        val SELECTED_USER_AGENT = intPreferencesKey("selected_user_agent")
        val PREFERRED_USER_AGENT = intPreferencesKey("preferred_user_agent")
        val DESKTOP_MODE = booleanPreferencesKey("desktop_mode")
        val PRIVACY_MODE = booleanPreferencesKey("privacy_mode")
        val AD_BLOCK = booleanPreferencesKey("ad_block")
        val LAYOUT_MODE = intPreferencesKey("layout_mode")
        val BROWSE_MODE = intPreferencesKey("browse_mode")
        val BLOCK_APP_LAUNCH = booleanPreferencesKey("block_app_launch")
        val SPLASH_SHOWN = booleanPreferencesKey("splash_shown")
    }
}
