package location

/** Receives a located position with its address, city and codes. */
interface LocationListener {
    fun onLocationReceived(
        latitude: Double,
        longitude: Double,
        address: String?,
        city: String?,
        cityCode: String,
        adCode: String?
    )
}
