/*
 * Runs once per history list emission: it shows the empty layout only when the list is empty,
 * keeps the list in the fragment's historyItems and submits it to the adapter.
 */
package app.favorites.callbacks

import app.favorites.ListRow
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import e0.CoroutineLaunchers

class HistoryListCollector(private val fragment: HistoryFragment) : suspend (List<ListRow>) -> Unit {
    override suspend operator fun invoke(list: List<ListRow>) {

        val binding = fragment.binding
        val root = binding.emptyView.root
        CoroutineLaunchers.setVisible(root, list.isEmpty())
        fragment.historyItems = list
        fragment.adapter.submitList(list)

    }
}
