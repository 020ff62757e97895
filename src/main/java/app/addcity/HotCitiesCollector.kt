package app.addcity

import com.welveno.android.rocketbrowser.ui.city.AddCityListFragment
import com.welveno.android.rocketbrowser.ui.city.adapter.AddCityHotAdapter
import h4.CityItem

/** Each list of hot cities replaces the hot-city grid's rows. */
class HotCitiesCollector(
    private val fragment: AddCityListFragment,
    private val unused: Any?
) : suspend (List<CityItem>) -> Unit {
    override suspend fun invoke(cities: List<CityItem>) {
        (fragment.binding?.rvHot?.adapter as? AddCityHotAdapter)?.setList(cities)
    }
}
