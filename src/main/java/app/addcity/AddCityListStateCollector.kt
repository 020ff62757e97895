package app.addcity

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.city.AddCityListFragment

class AddCityListStateCollector(
    private val fragment: AddCityListFragment
) {
    suspend fun collect() {
        // The flow is read from the view model when collection starts.
        val hotCitiesFlow = fragment.viewModel.hotCities
        // Hands every value of the flow to the collector
        hotCitiesFlow.collectLatest(HotCitiesCollector(fragment, null))
    }
}
