/*
 * Shows a list of links for subclasses, each with an add button. setupListeners wires
 * CommonShortCutAdapter and then runs collectItems on the view's lifecycle scope to fill it. Add
 * taps come back through onAddClick, which launches addItem for that link in the same scope.
 */
package com.welveno.android.rocketbrowser.ui.shortcut

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.welveno.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.welveno.android.rocketbrowser.ui.BaseFragment
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.CommonShortCutAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import j5.AdapterCallback
import j5.ShortCutItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/** A list of links, each with an add button for the home grid: [collectItems] fills it, [addItem] adds one. */
abstract class ListShortCutFragment : BaseFragment<FragmentRecyclerViewBinding>(), AdapterCallback {

    /**
     * A Lazy from Koin; subclasses and collectors reach the view model through viewModel.value.
     */
    val viewModel = koinViewModel<ShortCutViewModel>()

    val adapter = CommonShortCutAdapter(this)

    abstract suspend fun collectItems()

    abstract suspend fun addItem(item: ShortCutItem)

    override fun createBinding(inflater: LayoutInflater): ViewBinding =
        FragmentRecyclerViewBinding.inflate(inflater, null, false)

    override fun setupListeners() {
        binding.emptyView.root.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // collectItems runs in the view's scope, so it is cancelled with the view and runs again
        // for each new view.
        viewLifecycleOwner.lifecycleScope.launch { collectItems() }
    }

    override fun onAddClick(item: ShortCutItem) {
        // Each tap launches its own coroutine, so repeated taps on one link call addItem once per
        // tap.
        viewLifecycleOwner.lifecycleScope.launch { addItem(item) }
    }
}
