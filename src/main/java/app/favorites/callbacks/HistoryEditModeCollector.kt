/*
 * Applies each SelectionState to the history screen. Any state other than Inactive first resets
 * the select-all box and the selection. After that, the edit action bar, the view with id
 * edit_action_bar_k2 and the adapter's selectionMode all follow the same inactive flag.
 */
package app.favorites.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.favorites.Inactive
import app.favorites.SelectionState
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import com.ytkj.ytkjbrowser.R
import e0.CoroutineLaunchers

class HistoryEditModeCollector(private val fragment: HistoryFragment) : suspend (SelectionState) -> Unit {
    override suspend operator fun invoke(state: SelectionState) {

        val inactive = state == Inactive
        // For any state but Inactive, select-all is unchecked and selectedIds is emptied.
        // updateDeleteButton runs after that, so it sees the empty selection.
        if (!inactive) {
            fragment.binding.btnSelectAll.isChecked = false
            fragment.viewModel.selectedIds.clear()
            fragment.updateDeleteButton()
        }
        val editActionBar = fragment.binding.editActionBar
        CoroutineLaunchers.setVisible(editActionBar, inactive)
        val barId = R.id.edit_action_bar_k2
        val view = fragment.binding.root.findViewById<ConstraintLayout>(barId)
        // findViewById returns null when the bound layout has no view with this id, and the
        // visibility change is then skipped.
        if (view != null) {
            view.visibility = if (inactive) View.GONE else View.VISIBLE
        }
        val adapter = fragment.adapter
        // The adapter rebinds only when the mode actually changes. For example, with 12 items and
        // a flip, rows 0 to 11 are notified with payload 1, which allows a partial rebind instead
        // of a full one.
        if (inactive != adapter.selectionMode) {
            adapter.selectionMode = inactive
            val itemCount = adapter.itemCount
            adapter.notifyItemRangeChanged(0, itemCount, 1)
        }
        return

    }
}
