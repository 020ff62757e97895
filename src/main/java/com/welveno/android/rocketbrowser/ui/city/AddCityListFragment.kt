/*
 * Builds the add-city list page: hot cities in a four-column grid and all cities in one column,
 * with adapters from AddCityListInitializer, plus the located-city label and a locate button. It
 * shares SearchCityViewModel with the activity and the result page, so a search started here goes
 * to the model the result page collects from. While the view is started, two state collectors and
 * viewModel.load run side by side; they stop when the view stops and run again on each restart.
 */
package com.welveno.android.rocketbrowser.ui.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.addcity.AddCityListClickListener
import app.addcity.AddCityListInitializer
import app.addcity.AddCityListSecondaryStateCollector
import app.addcity.AddCityListStateCollector
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welveno.android.rocketbrowser.databinding.FragmentAddCityListBinding
import com.welveno.android.rocketbrowser.ui.city.adapter.AddCityAdapter
import com.welveno.android.rocketbrowser.ui.city.adapter.AddCityHotAdapter
import com.welveno.android.rocketbrowser.ui.city.viewmodel.SearchCityViewModel
import e0.onClick
import kotlinx.coroutines.launch
import location.LocationListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The add-city list page: the located city, the hot cities and every city under its pinyin
 * initial. Tapping a city selects it.
 */
class AddCityListFragment : Fragment(), LocationListener {
    val viewModel: SearchCityViewModel by activityViewModel()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentAddCityListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAddCityListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set by onCreateView just before this call, so it is non-null here.
        val binding = binding!!
        binding.rvHot.layoutManager = GridLayoutManager(requireContext(), 4)
        // The cast throws if the initializer returns another type.
        binding.rvHot.adapter = AddCityListInitializer(this, 1)() as AddCityHotAdapter
        binding.rvCity.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCity.adapter = AddCityListInitializer(this, 0)() as AddCityAdapter
        binding.tvLocationCity.onClick(AddCityListClickListener(this, 0))
        binding.btnLocation.onClick(AddCityListClickListener(this, 1))
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs again each time the view reaches STARTED, so the list is loaded
            // afresh whenever the page comes back to the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { AddCityListStateCollector(this@AddCityListFragment).collect() }
                launch { AddCityListSecondaryStateCollector(this@AddCityListFragment).collect() }
                launch { viewModel.load() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed views.
        binding = null
    }

    /** The located city is searched like a typed name. */
    fun searchCity(city: String) {
        // Runs in the view model's scope, so the search outlives this view and is cancelled only
        // when the model is cleared.
        viewModel.viewModelScope.launch { viewModel.search(city) }
    }

    override fun onLocationReceived(
        latitude: Double, longitude: Double, address: String?, city: String?, cityCode: String, adCode: String?
    ) {
        // A null city shows "--"; with the view destroyed, binding is null and the update is
        // dropped.
        binding?.tvLocationCity?.text = city ?: "--"
    }

    companion object {
        /** The chosen city's code goes to the home page; the add-city screen closes on it. */
        fun selectCity(fragment: AddCityListFragment, code: String) {
            // Posted on the key that AddCityActivity observes in onCreate.
            LiveEventBus.get<Any>("key_city_result").post(code)
        }
    }
}
