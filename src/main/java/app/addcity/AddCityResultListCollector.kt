/*
 * Handles each list of search results by giving its city items to the result adapter and switching
 * between the list and an empty-state layout.
 */
package app.addcity

import android.view.View

import com.welveno.android.rocketbrowser.ui.city.AddCityResultFragment

import o2.AutoReleaseRegistry
import h4.CityItem

class AddCityResultListCollector(
    private val fragment: AddCityResultFragment
) {
    suspend fun collect(results: List<Any>) {
        val adapter = fragment.resultAdapter.value
        // Only CityItem elements reach the adapter, but the emptiness test below checks the
        // unfiltered results.
        adapter.setList(results.filterIsInstance<CityItem>())
        if (results.isEmpty()) {
            val dataBinding = fragment.binding!!
            dataBinding.layoutEmpty.visibility = View.VISIBLE
            dataBinding.recyclerView.visibility = View.GONE
            // An ad is loaded only into an empty container, so repeated empty results do not add
            // more ads.
            if (fragment.binding!!.adContainer.childCount < 1) {
                val requireActivity = fragment.requireActivity()
                val cardView = fragment.binding!!.adContainer
                AutoReleaseRegistry.loadAd(requireActivity, cardView)
            }
        } else {
            val dataBinding = fragment.binding!!
            dataBinding.layoutEmpty.visibility = View.GONE
            dataBinding.recyclerView.visibility = View.VISIBLE
        }
    }
}
