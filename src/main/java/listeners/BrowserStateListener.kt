package listeners

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import monitor.StateMonitor
import network.NetworkMonitor

/**
 * Passes the connectivity state on to NetworkMonitor while the browser page is started.
 */
class BrowserStateListener(private val fragment: BrowserFragment, private val kind: Int) : StateMonitor.Listener {
    override fun onStateChanged(connected: Boolean) {
        NetworkMonitor.isConnected.value = connected
    }
}
