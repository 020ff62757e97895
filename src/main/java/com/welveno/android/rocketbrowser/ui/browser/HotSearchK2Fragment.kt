/*
 * Shows one source's hot searches in a vertical RecyclerView and passes a tapped item to the
 * enclosing BrowserFragment's openSearchItem. The adapter starts with an empty list.
 * HotSearchStartedCollector is launched on the view's lifecycle, so it starts again each time the
 * view is rebuilt.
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
import app.browser.handlers.HotSearchStartedCollector
import com.welveno.android.rocketbrowser.ui.browser.adapter.HotSearchK2Adapter
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.ytkj.ytkjbrowser.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** A hot-search page of the browser home: the hot list of one source (argument "hotSearchType"). */
class HotSearchK2Fragment : Fragment() {
    /**
     * Activity-scoped, so this is the same instance BrowserActivity holds.
     */
    val browserViewModel: BrowserViewModel by activityViewModel()

    /**
     * Missing arguments or a missing key both give 0.
     */
    val hotSearchType: Int
        get() = arguments?.getInt("hotSearchType") ?: 0

    /**
     * A field, not part of the view, so it outlives a destroyed view and keeps its data when the
     * view is rebuilt.
     */
    val adapter = HotSearchK2Adapter(ArrayList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hot_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@HotSearchK2Fragment.adapter
        }
        // Taps do nothing unless this page sits inside a BrowserFragment; position indexes the
        // adapter's current data.
        adapter.setOnItemClickListener { _, _, position -> (parentFragment as? BrowserFragment)?.openSearchItem(adapter.data[position]) }
        // Cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { HotSearchStartedCollector(this@HotSearchK2Fragment).invoke(this) }
    }
}
