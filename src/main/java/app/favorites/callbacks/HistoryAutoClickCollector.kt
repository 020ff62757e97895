/*
 * Clicks the history action button in code for each emitted count above zero. Zero or negative
 * counts do nothing, and a count of 3 still gives just one click.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment

class HistoryAutoClickCollector(private val fragment: HistoryFragment) : suspend (Int) -> Unit {
    override suspend operator fun invoke(count: Int) {

        if (count > 0) {
            val binding = fragment.binding
            binding.btnDelete.performClick()
        }

    }
}
