package app.ad

/**
 * Gives the id this device is known by to the app's and the ad layer's servers.
 */
interface DeviceIdProvider {
    suspend fun load(): String
}
