/*
 * Keeps the login session in a Preferences DataStore file: save writes the token and the user as
 * JSON, and userInfo decodes that JSON back on every change.
 */
package app.user

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.gson.Gson
import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The signed-in session on this device: the token the server gave and its user.
 */
class UserDataSource(context: Context) {
    val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("user_info") }

    /**
     * Emits null until a user has been saved.
     */
    val userInfo: Flow<UserInfo?> = dataStore.data.map { prefs ->
        prefs[USER_INFO]?.let { Gson().fromJson(it, UserInfo::class.java) }
    }

    fun getData(): Flow<Preferences> = dataStore.data

    suspend fun save(login: LoginResponse?) {
        // Both keys are written in one edit, so readers never see a token without its user.
        dataStore.edit { prefs ->
            prefs[TOKEN] = login?.token.orEmpty()
            // A null login stores the JSON text null, which userInfo reads back as null.
            prefs[USER_INFO] = Gson().toJson(login?.userInfo)
        }
    }

    companion object {
        val TOKEN = stringPreferencesKey("token")
        val USER_INFO = stringPreferencesKey("user_info")
    }
}
