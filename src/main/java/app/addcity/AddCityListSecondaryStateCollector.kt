package app.addcity

import kotlinx.coroutines.flow.collectLatest
import com.welveno.android.rocketbrowser.ui.city.AddCityListFragment

class AddCityListSecondaryStateCollector(
    private val fragment: AddCityListFragment
) {
    suspend fun collect() {
        // The flow is read from the view model when collection starts.
        val pinyinsFlow = fragment.viewModel.pinyins
        // Hands every value of the flow to the collector
        pinyinsFlow.collectLatest(PinyinCollector(fragment, null))
    }
}
