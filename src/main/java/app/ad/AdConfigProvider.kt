package app.ad

/**
 * Gives the id this device is known by to the app's and the ad layer's servers.
 */
interface AdConfigProvider {
    suspend fun load(): String
}
