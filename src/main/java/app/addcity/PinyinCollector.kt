package app.addcity

import com.welveno.android.rocketbrowser.ui.city.AddCityListFragment
import com.welveno.android.rocketbrowser.ui.city.adapter.AddCityAdapter
import h4.CityItem

/** Each full city list, grouped under pinyin initials, replaces the list's rows. */
class PinyinCollector(
    private val fragment: AddCityListFragment,
    private val unused: Any?
) : suspend (List<CityItem>) -> Unit {
    override suspend fun invoke(cities: List<CityItem>) {
        (fragment.binding?.rvCity?.adapter as? AddCityAdapter)?.setList(cities)
    }
}
