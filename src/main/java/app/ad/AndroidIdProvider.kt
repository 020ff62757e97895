package app.ad

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device id is the system's Android id.
 */
class AndroidIdProvider(private val context: Context) : DeviceIdProvider {
    @SuppressLint("HardwareIds")
    override suspend fun load(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
