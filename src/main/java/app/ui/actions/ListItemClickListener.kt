/*
 * A single item-click callback whose behaviour is picked by kind, with source and host cast to whatever
 * types that kind expects. Kind 0 maps a row to a dark mode choice, kind 1 starts a search from a hot news keyword,
 * and kinds 2 and 3 select a city from a list. Every other kind handles a city search result. If
 * kind and the argument types don't match, the click fails with a ClassCastException.
 */
package app.ui.actions

import com.jeremyliao.liveeventbus.LiveEventBus
import android.view.View
import h4.CityItem
import citysearch.SearchCityBlock
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welveno.android.rocketbrowser.dialog.DarkModeBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.adapter.HomeHotNewsAdapter
import com.welveno.android.rocketbrowser.ui.city.AddCityListFragment
import com.welveno.android.rocketbrowser.ui.city.AddCityResultFragment
import com.welveno.android.rocketbrowser.ui.city.adapter.AddCityAdapter
import com.welveno.android.rocketbrowser.ui.city.adapter.AddCityHotAdapter
import com.welveno.android.rocketbrowser.ui.city.adapter.AddCityResultAdapter
import androidx.lifecycle.viewModelScope
import e0.CoroutineLaunchers
import com.chad.library.adapter.base.listener.OnItemClickListener
import entity.SearchItem

class ListItemClickListener(
    private val kind: Int,
    private val source: Any,
    private val host: Any
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val listener = source as (Int) -> Unit
                val bottomSheet = host as DarkModeBottomSheet
                // First item maps to 0, second to 1, any other to 2
                val mode = if (position + 1 == 1) 0 else if (position + 1 == 2) 1 else 2
                listener.invoke(mode)
                // The chosen value goes to the listener before the sheet is dismissed.
                bottomSheet.dismiss()
            }

            1 -> {
                val adapter = source as HomeHotNewsAdapter
                val fragment = host as BrowserFragment
                // The position is used directly as an index into adapter.data, so a position
                // outside the data list throws.
                val word = (adapter.data[position] as SearchItem).content
                fragment.startSearch(word)
            }

            2 -> {
                val adapter = source as AddCityAdapter
                val fragment = host as AddCityListFragment
                val code =
                    (adapter.data[position] as CityItem).cityCode
                // Kinds 2 and 3 differ only in the adapter type, and both pass the city code to
                // selectCity with the same fragment.
                AddCityListFragment.selectCity(fragment, code)
            }

            3 -> {
                val adapter = source as AddCityHotAdapter
                val fragment = host as AddCityListFragment
                val code = (adapter.data[position] as CityItem).cityCode
                AddCityListFragment.selectCity(fragment, code)
            }

            else -> {
                val adapter = source as AddCityResultAdapter
                val fragment = host as AddCityResultFragment
                val code = (adapter.data[position] as CityItem).cityCode
                LiveEventBus.get<Any>("key_city_result").post(code)
                // Reading viewModelLazy.value creates the view model on first access.
                val viewModel = fragment.viewModel.value
                // SearchCityBlock is launched in the view model's scope, so the work is cancelled
                // when the view model is cleared.
                CoroutineLaunchers.launch(viewModel.viewModelScope, null, 0, SearchCityBlock(viewModel, null), 3)
            }
        }
    }

}
