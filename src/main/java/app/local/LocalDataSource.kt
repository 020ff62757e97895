package app.local

/**
 * The app's channel: the one packaged in the manifest, and the one the device's system names.
 */
interface LocalDataSource {
    fun getManifestChannel(): String

    fun getChannelId(): String
}
