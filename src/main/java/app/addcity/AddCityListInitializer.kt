/*
 * Builds parts of the add-city list screen by type. Types 0 and 1 return a new adapter whose item
 * clicks go to ListItemClickListener with codes 2 and 3. Any other type hides the location tip,
 * relabels the location button, requests a fresh location and returns Unit.
 */
package app.addcity

import android.view.View

import com.welveno.android.rocketbrowser.ui.city.AddCityListFragment
import com.welveno.android.rocketbrowser.ui.city.adapter.AddCityAdapter
import com.welveno.android.rocketbrowser.ui.city.adapter.AddCityHotAdapter

import app.explorer.apps.LocationClient
import app.ui.actions.ListItemClickListener

class AddCityListInitializer(
    val fragment: AddCityListFragment,
    val type: Int
) : () -> Any {
    /**
     * The declared result is Any, so callers of types 0 and 1 must cast it to the adapter they
     * expect.
     */
    override fun invoke(): Any {
        when (type) {
            0 -> return AddCityAdapter()
                .apply {
                    setOnItemClickListener(ListItemClickListener(2, this, fragment))
                }
            1 -> return AddCityHotAdapter()
                .apply {
                    setOnItemClickListener(ListItemClickListener(3, this, fragment))
                }
            else -> {
                // The non-null assertion throws if the fragment has no binding, so this branch
                // must run while the view exists.
                val dataBinding = fragment.binding!!
                dataBinding.tvLocationTip
                    .visibility = View.GONE
                dataBinding.btnLocation
                    .text = "刷新定位"
                LocationClient.locationManager().requestLocation(
                    fragment.requireContext(),
                    fragment,
                    true
                )
                LocationClient.locationManager().refresh()
                return Unit
            }
        }
    }
}
