package citysearch

import com.welveno.android.rocketbrowser.ui.city.viewmodel.SearchCityViewModel
import kotlinx.coroutines.CoroutineScope

/** After a city is picked from the results: the search box and the results are cleared. */
class SearchCityBlock(
    private val viewModel: SearchCityViewModel,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchInputChannel.emit("")
        viewModel.resultChannel.emit(emptyList())
    }
}
