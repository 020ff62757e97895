package app.explorer.apps

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import location.LocationListener
import span.Spans
import java.util.Locale

/**
 * The app's location client: requestLocation binds a listener, refresh locates once from the
 * device's last known position and tells the listener its city. The device is the only source:
 * with no position nothing is reported.
 */
object LocationClient {
    private var context: Context? = null
    private var listener: LocationListener? = null

    @JvmStatic
    fun locationManager(): LocationClient = this

    /** The agreement line of the sign-in pages. */
    @JvmStatic
    fun buildPrivacyText(context: Context): CharSequence = Spans.agreementText(context)

    fun requestLocation(context: Context, listener: Any, onceLocation: Boolean) {
        this.context = context.applicationContext
        this.listener = listener as? LocationListener
    }

    @SuppressLint("MissingPermission")
    fun refresh() {
        val context = context ?: return
        val listener = listener ?: return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = manager.getProviders(true)
            .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time } ?: return
        @Suppress("DEPRECATION")
        val address = runCatching {
            Geocoder(context, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        }.getOrNull()
        listener.onLocationReceived(
            location.latitude,
            location.longitude,
            address?.getAddressLine(0),
            address?.locality,
            address?.postalCode ?: "",
            address?.subAdminArea,
        )
    }
}
