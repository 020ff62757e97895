/*
 * Shows a pick of trending searches in a vertical RecyclerView and passes a tapped item to the
 * enclosing BrowserFragment. Two lists take part: hotSearchItems holds the searches to pick from,
 * and hotSearchResults is the very list the adapter displays, so edits to it show once the adapter
 * is notified. SearchStateStarter and HotSearchStarter run side by side in the view's lifecycle
 * scope and are cancelled with the view.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.handlers.HotSearchStarter
import app.browser.handlers.SearchStateStarter
import com.welveno.android.rocketbrowser.ui.browser.adapter.HotSearchV2Adapter
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import com.ytkj.ytkjbrowser.R
import entity.SearchItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A hot-search page of the browser home: a changing pick of the trending searches; CallbackLambda
 * kind 15 is its "more" click.
 */
class HotSearchV2Fragment : Fragment() {
    /**
     * Created on first access; this viewModel() call scopes the model to this fragment, not to the
     * activity.
     */
    val searchViewModelLazy: Lazy<SearchViewModel> = viewModel()

    /** The trending searches to pick from. */
    var hotSearchItems: List<SearchItem> = emptyList()

    /** The items on show, the adapter's own list. */
    val hotSearchResults = ArrayList<SearchItem>()

    /**
     * The adapter gets hotSearchResults itself, not a copy, so indexes into that list match the
     * rows on show.
     */
    val adapter = HotSearchV2Adapter(hotSearchResults)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hot_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@HotSearchV2Fragment.adapter
        }
        // Reads from hotSearchResults, which works only because it is the adapter's own list.
        adapter.setOnItemClickListener { _, _, position -> (parentFragment as? BrowserFragment)?.openSearchItem(hotSearchResults[position]) }
        viewLifecycleOwner.lifecycleScope.launch { SearchStateStarter(this@HotSearchV2Fragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { HotSearchStarter(this@HotSearchV2Fragment).run() }
    }
}
