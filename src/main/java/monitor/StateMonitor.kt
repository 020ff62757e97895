/*
 * Keeps one process-wide monitor that reports online or offline to its listeners on each
 * connectivity broadcast. The broadcast receiver is registered only while at least one listener is
 * attached: the first addListener registers it, and the removeListener that empties the set
 * unregisters it.
 */
package monitor

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Watches connectivity and tells its listeners whether the device is online.
 */
class StateMonitor private constructor(private val context: Context) {
    fun interface Listener {
        fun onStateChanged(connected: Boolean)
    }

    private val listeners = LinkedHashSet<Listener>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Read once per broadcast so every listener gets the same value; iterating a copy lets
            // a listener remove itself during the loop.
            val state = currentState
            listeners.toList().forEach { it.onStateChanged(state) }
        }
    }

    @Suppress("DEPRECATION")
    val currentState: Boolean
        @SuppressLint("MissingPermission")
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }

    @Suppress("DEPRECATION")
    fun addListener(listener: Listener) {
        if (listeners.isEmpty()) {
            context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(receiver)
        }
    }

    companion object {
        @Volatile
        private var instance: StateMonitor? = null

        fun getInstance(context: Context): StateMonitor =
            instance ?: synchronized(this) {
                // Holds the application context, so an activity passed in is not kept alive by the
                // singleton.
                instance ?: StateMonitor(context.applicationContext).also { instance = it }
            }
    }
}
