package app.addcity

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.city.AddCityResultFragment

class SearchCityResultCollector(
    private val fragment: AddCityResultFragment
) {
    suspend fun collect() {
        val viewModel = fragment.viewModel.value
        val resultsFlow = viewModel.results
        // Hands every value of the flow to the collector
        resultsFlow.collectLatest(AddCityResultListCollector(fragment)::collect)
    }
}
