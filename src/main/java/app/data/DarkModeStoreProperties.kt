/*
 * Exposes one Preferences DataStore named darkMode on any Context, built lazily by the
 * preferencesDataStore delegate.
 */
package app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.darkModeDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "darkMode"
)
