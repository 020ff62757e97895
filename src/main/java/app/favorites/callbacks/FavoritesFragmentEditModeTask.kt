/*
 * Applies a selection state to the favorites fragment's UI. When entering any state other than
 * Inactive, it unchecks select-all, clears the selection and resets the edit state. It then sets
 * the visibility of both edit action bars and syncs the adapter's edit-mode flag.
 */
package app.favorites.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import com.ytkj.ytkjbrowser.R
import app.favorites.Inactive
import app.favorites.SelectionState
import e0.setVisible

class FavoritesFragmentEditModeTask(
    private val fragment: FavoritesFragment
) {
    suspend operator fun invoke(editMode: SelectionState) {
        val inactive = (editMode == Inactive)
        if (!inactive) {
            fragment.binding.selectAllCheck.isChecked = false
            fragment.viewModel.selected.clear()
            fragment.resetEditState()
        }
        fragment.binding.editActionBar.setVisible(inactive)
        // If no view with this id is found, this step is skipped. Otherwise the view is shown only
        // when the state is not Inactive.
        fragment.binding.root.findViewById<ConstraintLayout>(R.id.edit_action_bar_k2)?.apply {
            visibility = if (inactive) View.GONE else View.VISIBLE
        }
        fragment.adapter.apply {
            // The rows are redrawn only when the flag changes, with payload 1 for a partial
            // rebind. Passing Inactive twice in a row causes no redraw.
            if (inactive != this.editMode) {
                this.editMode = inactive
                notifyItemRangeChanged(0, itemCount, 1)
            }
        }
    }
}
