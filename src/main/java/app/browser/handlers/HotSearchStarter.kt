/*
 * Runs HotSearchRefresher's loop on the IO dispatcher, keeping its blocking sleep off the main
 * thread; run suspends while that loop runs.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HotSearchStarter(
    private val fragment: HotSearchV2Fragment,
) {
    suspend fun run() {
        val dispatcher = Dispatchers.IO
        withContext(dispatcher) { HotSearchRefresher(fragment).run() }
    }
}
