package network

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the device is online, as last reported by the connectivity monitor. */
object NetworkMonitor {
    val isConnected = MutableStateFlow(true)
}
