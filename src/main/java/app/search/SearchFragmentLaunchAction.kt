/*
 * Starts clearing the search history in the view model's scope, so the work continues after the
 * fragment goes away and stops only when the view model is cleared.
 */
package app.search

import androidx.lifecycle.viewModelScope
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import kotlinx.coroutines.launch

class SearchFragmentLaunchAction(
    private val fragment: SearchFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        fragment.apply {
            val viewModel = searchViewModel
            viewModel.viewModelScope.launch { clearHistorySuspend(viewModel) }
        }
    }
}
