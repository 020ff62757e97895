package com.welveno.android.rocketbrowser.ui.shortcut

import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.shortcut.LinkShortCutAddCollector
import app.shortcut.LinkShortCutStateCollector
import com.welveno.android.repository.uidata.ShortCutUIData
import com.welveno.android.rocketbrowser.databinding.FragmentLinkShortCutNewBinding
import com.welveno.android.rocketbrowser.ui.BaseFragment
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.LinkShortCutSearchAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.NewLinkShortCutAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import entity.Category
import kotlinx.coroutines.launch
import model.ShortCutItem
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * The server's link categories as tabs over rows of paged link grids, with a "最近使用" row first
 * when recently added links are known; the URL box filters all links by name or address.
 */
class LinkShortCutNewFragment : BaseFragment<FragmentLinkShortCutNewBinding>() {

    val viewModel = koinViewModel<ShortCutViewModel>()

    val shortCutGroups = mutableListOf<ShortCutUIData>()

    val tabTitles = mutableListOf<Category>()

    val allShortCuts = mutableListOf<ShortCutItem>()

    val recentShortCuts = mutableListOf<ShortCutItem>()

    /** Set before the list scrolls the tabs, so the tab listener doesn't scroll the list back. */
    var skipTabSelect = false

    private val shortCutAdapter = NewLinkShortCutAdapter { item, markSelected ->
        if (!item.selected) {
            viewLifecycleOwner.lifecycleScope.launch { LinkShortCutAddCollector(this@LinkShortCutNewFragment, item, markSelected) }
        }
    }

    private val searchAdapter = LinkShortCutSearchAdapter()

    /** Hands each new set of rows to the list. */
    val shortCutGroupsFeed = GroupsFeed()

    inner class GroupsFeed {
        fun submit(groups: List<ShortCutUIData>) = shortCutAdapter.setList(groups.toMutableList())
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding = FragmentLinkShortCutNewBinding.inflate(inflater)

    override fun setupListeners() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = shortCutAdapter
        binding.searchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.searchRecyclerView.adapter = searchAdapter
        binding.urlInput.doAfterTextChanged { filterShortCuts(it?.toString().orEmpty()) }
        binding.btnClear.setOnClickListener { binding.urlInput.setText(null as CharSequence?) }
        viewLifecycleOwner.lifecycleScope.launch { LinkShortCutStateCollector(this@LinkShortCutNewFragment) }
    }

    /** Shows the links whose name or address holds the text; blank text shows the categories again. */
    fun filterShortCuts(text: String) {
        val filtering = text.isNotBlank()
        binding.searchRecyclerView.visibility = if (filtering) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (filtering) View.GONE else View.VISIBLE
        binding.tabLayout.visibility = if (filtering) View.GONE else View.VISIBLE
        searchAdapter.setList(
            if (filtering) allShortCuts.filter { it.name.contains(text, true) || it.url.contains(text, true) } else emptyList()
        )
    }
}
