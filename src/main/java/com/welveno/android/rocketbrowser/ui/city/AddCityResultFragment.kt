/*
 * Lists the cities found by the search from the activity's SearchCityViewModel. The adapter is
 * built once per fragment on first use and survives view rebuilds, and ListItemClickListener
 * receives its taps. While the view is started, SearchCityResultCollector collects into this page;
 * it is cancelled when the view stops and launched again when the view starts.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.addcity.SearchCityResultCollector
import app.ui.actions.ListItemClickListener
import com.welveno.android.rocketbrowser.databinding.FragmentAddCityResultBinding
import com.welveno.android.rocketbrowser.ui.city.adapter.AddCityResultAdapter
import com.welveno.android.rocketbrowser.ui.city.viewmodel.SearchCityViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The cities that match the search, or the empty view with an ad when none do. */
class AddCityResultFragment : Fragment() {
    /**
     * Activity-scoped, so it is the model AddCityActivity and the list page use, and it holds
     * their search.
     */
    val viewModel: Lazy<SearchCityViewModel> = activityViewModel()

    /**
     * Built on first read in onViewCreated; it belongs to the fragment, so a rebuilt view gets the
     * same adapter and data.
     */
    val resultAdapter: Lazy<AddCityResultAdapter> = lazy { AddCityResultAdapter() }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentAddCityResultBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAddCityResultBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = resultAdapter.value
        adapter.setOnItemClickListener(ListItemClickListener(4, adapter, this))
        // Safe to force here because onCreateView sets binding before onViewCreated runs.
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SearchCityResultCollector(this@AddCityResultFragment).collect()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed views.
        binding = null
    }
}
