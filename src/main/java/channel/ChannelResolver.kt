package channel

import android.content.Context
import android.text.TextUtils
import com.bumptech.glide.d
import datasource.LocalDataSource
import source.SourceInfo

class ChannelResolver(
    val context: Context
) : LocalDataSource {

    /**
     * A null or blank manifest value falls back to "001", the same result as a set primaryFlag.
     */
    fun getManifestChannel(): String {
        val manifestChannel = d.M(context)
        return if (manifestChannel == null || manifestChannel.isBlank()) {
            "001"
        } else {
            manifestChannel
        }
    }

    fun getChannelId(): String {
        // Must run before the checks below, which read SourceInfo state.
        SourceInfo.load()
        // The first matching branch wins. A non-empty sourceText takes priority over all three
        // flags.
        return when {
            !TextUtils.isEmpty(SourceInfo.sourceText) -> "003"
            SourceInfo.primaryFlag.get() -> "001"
            SourceInfo.secondaryFlag.get() -> "002"
            SourceInfo.tertiaryFlag.get() -> "004"
            else -> getManifestChannel()
        }
    }

}
