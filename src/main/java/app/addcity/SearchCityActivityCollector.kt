package app.addcity

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.city.AddCityActivity
import com.welveno.android.rocketbrowser.ui.city.viewmodel.SearchCityViewModel

class SearchCityActivityCollector(
    private val activity: AddCityActivity
) {
    suspend fun collect() {
        // Throws ClassCastException if the activity's view model is not a SearchCityViewModel.
        val model = activity.viewModel.value as SearchCityViewModel
        val inputFlow = model.searchInput
        // Hands every value of the flow to the collector
        inputFlow.collectLatest(SearchInputCollector(activity, null))
    }
}
