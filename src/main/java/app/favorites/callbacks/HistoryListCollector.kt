/*
 * Runs once per history list emission: it shows the empty layout only when the list is empty,
 * keeps the list in the fragment's selectedItems and submits it to the adapter.
 */
package app.favorites.callbacks

import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import e0.CoroutineLaunchers

class HistoryListCollector(private val fragment: HistoryFragment) : suspend (List<Any>) -> Unit {
    override suspend operator fun invoke(list: List<Any>) {

        val binding = fragment.binding
        val root = binding.emptyLayout.root
        CoroutineLaunchers.setVisible(root, list.isEmpty())
        fragment.selectedItems = list
        fragment.adapter.submitList(list)

    }
}
