/*
 * Picks a channel code: getChannelId checks the values loaded by SourceInfo.load() in a fixed
 * order and falls back to getManifestChannel, which returns the manifest value, or "001" when that
 * value is null or blank.
 */
package channel

import android.content.Context
import android.text.TextUtils
import app.local.LocalDataSource
import source.SourceInfo

class ChannelResolver(
    val context: Context
) : LocalDataSource {

    override fun getManifestChannel(): String {
        val manifestChannel = manifestChannel(context)
        return if (manifestChannel == null || manifestChannel.isBlank()) {
            "001"
        } else {
            manifestChannel
        }
    }

    override fun getChannelId(): String {
        SourceInfo.load()
        // The first match wins, so a non-empty sourceText beats every flag.
        return when {
            !TextUtils.isEmpty(SourceInfo.sourceText) -> "003"
            SourceInfo.primaryFlag.get() -> "001"
            SourceInfo.secondaryFlag.get() -> "002"
            SourceInfo.tertiaryFlag.get() -> "004"
            else -> getManifestChannel()
        }
    }

}
