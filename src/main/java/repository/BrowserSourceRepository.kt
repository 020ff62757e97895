package repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** Where the browser's stored settings come from. */
interface BrowserSourceRepository {
    fun dataStore(): DataStore<Preferences>

    /** The browse mode: 0 normal. */
    fun modeFlow(): Flow<Int>

    /** The pages' text zoom in percent, 100 when unset. */
    fun textZoomFlow(): Flow<Int>
}
