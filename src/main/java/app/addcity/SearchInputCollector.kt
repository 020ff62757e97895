package app.addcity

import com.welveno.android.rocketbrowser.ui.city.AddCityActivity

/**
 * Each searched query: loading ends, the box shows the query, and the results page shows while
 * the query is not empty.
 */
class SearchInputCollector(
    private val activity: AddCityActivity,
    private val unused: Any?
) : suspend (String) -> Unit {
    override suspend fun invoke(query: String) {
        activity.showLoading(false)
        if (activity.mDataBinding.editSearch.text.toString() != query) activity.mDataBinding.editSearch.setText(query)
        activity.showResults(query.isNotEmpty())
    }
}
