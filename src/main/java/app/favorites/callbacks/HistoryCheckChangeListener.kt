/*
 * Listens to the history select-all checkbox. Checking it selects every item through the fragment.
 * Unchecking it empties the view model's selectedIds and gives emptySelection to the adapter, so
 * no row stays checked.
 */
package app.favorites.callbacks

import android.widget.CompoundButton
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment

class HistoryCheckChangeListener(
    private val fragment: HistoryFragment,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {

        val emptySelection = emptySet<Int>()
        // Every mode value, including 0, takes the same select or clear path.
        when (mode) {

            0 -> {
                if (isChecked) {
                    fragment.selectAll()
                } else {
                    // The view model's selection is cleared before the adapter update, so the
                    // stored ids and the drawn rows agree.
                    fragment.viewModel.selectedIds.clear()
                    fragment.adapter.updateSelection(emptySelection)
                }
            }

            else -> {
                if (isChecked) {
                    fragment.selectAll()
                } else {
                    fragment.viewModel.selectedIds.clear()
                    fragment.adapter.updateSelection(emptySelection)
                }
            }

        }

    }
}
