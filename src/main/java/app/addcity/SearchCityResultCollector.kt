package app.addcity

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.city.AddCityResultFragment
import com.welveno.android.rocketbrowser.ui.city.viewmodel.SearchCityViewModel

class SearchCityResultCollector(
    private val fragment: AddCityResultFragment
) {
    suspend fun collect() {
        // Throws ClassCastException if the fragment's view model is not a SearchCityViewModel.
        val viewModel = (fragment.viewModel.value as SearchCityViewModel)
        val resultsFlow = viewModel.results
        // Hands every value of the flow to the collector
        resultsFlow.collectLatest(AddCityResultListCollector(fragment)::collect)
    }
}
