package app.addcity

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.city.AddCityActivity

class SearchCityActivityCollector(
    private val activity: AddCityActivity
) {
    suspend fun collect() {
        val model = activity.viewModel.value
        val inputFlow = model.searchInput
        // Hands every value of the flow to the collector
        inputFlow.collectLatest(SearchInputCollector(activity, null))
    }
}
