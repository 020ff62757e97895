/*
 * Handles the keyboard's search action for three screens chosen by fragmentType: 0 is favorites, 1
 * is history, and any other value is the search screen. For favorites and history, it launches
 * FavoritesEmitJob or HistoryEmitJob in the view model's scope with that fragment's search-field
 * text. The search screen is asked to search directly. Returning true consumes the search action;
 * any other action id returns false, so default editor handling runs.
 */
package app.favorites.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.launch
import app.favorites.FavoritesEmitJob
import app.favorites.HistoryEmitJob

class SearchEditorActionListener(
    private val fragment: Fragment,
    private val fragmentType: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (fragmentType) {
            0 -> {
                // This cast throws ClassCastException if the fragment is not a FavoritesFragment,
                // so fragmentType must match the fragment passed in.
                val favoritesFragment = fragment as FavoritesFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    favoritesFragment.viewModel.viewModelScope.launch {
                        FavoritesEmitJob(favoritesFragment.viewModel,
                            favoritesFragment.binding.searchInput.text.toString()).run()
                    }
                    return true
                }
                return false
            }
            1 -> {
                // Type 1 requires a HistoryFragment in the same way, or the cast throws.
                val historyFragment = fragment as HistoryFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    historyFragment.viewModel.viewModelScope.launch {
                        HistoryEmitJob(historyFragment.viewModel,
                            historyFragment.binding.editSearch.text.toString()).run()
                    }
                    return true
                }
                return false
            }
            else -> {
                val searchFragment = fragment as SearchFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty keyword makes search use the typed text.
                    searchFragment.search("")
                    return true
                }
                return false
            }
        }
    }
}
