package impl

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import datastore.AppDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.BrowserSourceRepository

/** The browser's settings read from the app's data store. */
class BrowserSourceRepositoryImpl(private val store: AppDataStore) : BrowserSourceRepository {
    override fun dataStore(): DataStore<Preferences> = store.dataStore

    override fun modeFlow(): Flow<Int> = store.dataStore.data.map { it[AppDataStore.BROWSE_MODE] ?: 0 }

    override fun textZoomFlow(): Flow<Int> = store.dataStore.data.map { it[AppDataStore.TEXT_ZOOM] ?: 100 }
}
