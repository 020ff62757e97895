/*
 * Lists the links of one category with ItemLinkShortCutAdapter. ItemLinkStateCollector fills the
 * list on the view's lifecycle scope, and the adapter calls back through onAddClick. That callback
 * hands links not yet selected to ItemLinkAddCollector.
 */
package com.welveno.android.rocketbrowser.ui.shortcut

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.shortcut.ItemLinkAddCollector
import app.shortcut.ItemLinkStateCollector
import com.welveno.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.welveno.android.rocketbrowser.ui.BaseFragment
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.ItemLinkShortCutAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import j5.ShortCutItemCallback
import kotlinx.coroutines.launch
import model.ShortCutItem
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/** The links of one category (argument "categoryId") as a list, each with an add button. */
class ItemLinkShortCutFragment : BaseFragment<FragmentRecyclerViewBinding>(), ShortCutItemCallback {

    val viewModel = koinViewModel<ShortCutViewModel>()

    val items = mutableListOf<ShortCutItem>()

    /**
     * When the arguments or the key are missing, getInt or the elvis gives 0.
     */
    val categoryId: Int get() = arguments?.getInt("categoryId") ?: 0

    val mItemLinkShortCutAdapter = ItemLinkShortCutAdapter(this)

    override fun createBinding(inflater: LayoutInflater): ViewBinding =
        FragmentRecyclerViewBinding.inflate(inflater, null, false)

    override fun setupListeners() {
        binding.emptyView.root.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mItemLinkShortCutAdapter
        // The collector runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch { ItemLinkStateCollector(this@ItemLinkShortCutFragment) }
    }

    override fun onAddClick(item: ShortCutItem) {
        // Links already marked selected are ignored, so a second tap on the same added link does
        // nothing.
        if (!item.selected) {
            viewLifecycleOwner.lifecycleScope.launch { ItemLinkAddCollector(this@ItemLinkShortCutFragment, item) }
        }
    }
}
