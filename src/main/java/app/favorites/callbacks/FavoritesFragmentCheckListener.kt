/*
 * Reacts to the select-all check box. Checking it shows the fragment's edit actions. Unchecking
 * clears the view model's selected set and then gives the adapter an empty selection, so the model
 * and the rows agree that nothing is selected.
 */
package app.favorites.callbacks

import android.widget.CompoundButton
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment

class FavoritesFragmentCheckListener(
    private val fragment: FavoritesFragment,
    private val tabIndex: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (tabIndex) {
            0 -> {
                if (isChecked) {
                    fragment.showEditActions()
                } else {
                    fragment.viewModel.selected.clear()
                    // Hand the adapter an empty selection
                    fragment.adapter.updateSelection(emptySet())
                }
                return
            }
            
            else -> {
                if (isChecked) {
                    fragment.showEditActions()
                } else {
                    fragment.viewModel.selected.clear()
                    fragment.adapter.updateSelection(emptySet())
                }
                return
            }
        }
    }
}
