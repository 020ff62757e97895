/*
 * Device checks reported to the ad server.
 */
package device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.File

/**
 * Each check below reads the device's current state on every call and stores nothing.
 */
object EnvironmentChecker {

    /**
     * Returns true as soon as any of the four fixed paths exists. It only tests that a file is
     * present, not that it runs.
     */
    fun isRooted(): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }

    /**
     * The setting defaults to 0, so a device that lacks it reads as ADB off.
     */
    fun isAdbEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) != 0

    fun hasSimCard(context: Context): Boolean {
        // A missing telephony service counts as no SIM.
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        // Only the ready state counts, so an absent, locked or not-ready SIM gives false.
        return manager.simState == TelephonyManager.SIM_STATE_READY
    }

    fun hasVpn(context: Context): Boolean {
        // A missing service, no active network or no capabilities each give false. Only the active
        // network is checked.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork ?: return false
        return manager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    /**
     * Reads only the JVM http.proxyHost property. Null or empty means no proxy.
     */
    fun hasProxy(context: Context): Boolean = !System.getProperty("http.proxyHost").isNullOrEmpty()
}
