/*
 * Refreshes a random sample of hot-search items forever. Once the fragment holds at least 30
 * items, it refills hotSearchResults, applies them on the main thread through HotSearchUpdater,
 * then blocks its thread for 30 seconds.
 */
package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class HotSearchRefresher(
    private val fragment: HotSearchV2Fragment,
) {
    suspend fun run() {
        while (true) {
            if (fragment.hotSearchItems.size >= 30) {
                val results = fragment.hotSearchResults
                results.clear()
                // Up to 11 distinct random indices, trimmed below to an odd count
                val list = ArrayList<Int>()
                val items = fragment.hotSearchItems
                // Makes 101 draws, skipping duplicates and stopping at a cap of 11, so the list
                // may end up shorter than 11.
                for (attempt in 0 until 101) {
                    try {
                        val randomIndex = (0 until items.size).random()
                        if (!list.contains(randomIndex) && list.size < 11) {
                            list.add(randomIndex)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // An even count loses its last index: 10 picks give limit 9, so list positions
                // 0..8 are kept, while 11 picks keep all 11.
                val limit = if (list.size % 2 == 0) list.size - 1 else list.size
                for ((i, intValue) in list.withIndex()) {
                    if (i <= limit - 1) {
                        results.add(items[intValue])
                    }
                }
                withContext(Dispatchers.Main, HotSearchUpdater(fragment, null))
                Thread.sleep(30000L)
            }
        }
    }
}
