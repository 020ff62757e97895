/*
 * Click handler for the city list. Type 0 searches for the city shown in the location label,
 * skipping an empty label or the placeholder "--". Any other type asks for location permission and
 * passes a callback that runs the type 2 location refresh of AddCityListInitializer.
 */
package app.addcity

import android.view.View

import com.welveno.android.rocketbrowser.ui.city.AddCityListFragment

import app.ui.requestLocationPermission

class AddCityListClickListener(
    val fragment: AddCityListFragment,
    val type: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                val city = fragment.binding!!.tvLocationCity.text.toString()
                if (city.isNotEmpty() && city != "--") {
                    fragment.searchCity(city)
                }
            }
            else -> fragment.requestLocationPermission(
                { AddCityListInitializer(fragment, 2)() }
            )
        }
    }
}
