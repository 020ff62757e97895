/*
 * Shows the quick-link categories in a list driven by ShortCutViewModel.shortCutFlow. It reveals
 * the layout's title bar, sets the title from the "title" argument, and makes back finish the host
 * activity. While the view is at least started, each Result.Success replaces the adapter's list. A
 * tapped link starts BrowserActivity with ACTION_VIEW and the link's address as data.
 */
package com.welveno.android.rocketbrowser.ui.shortcut

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.welveno.android.rocketbrowser.ui.BaseFragment
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.LinkShortCutAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.ytkj.ytkjbrowser.R
import j5.LinkItemCallback
import kotlinx.coroutines.launch
import model.ShortCutItem
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * A quick-link page (in StubActivity, titled by the argument "title"): the link categories as
 * rows that fold open to a four-column grid; a tapped link opens in the browser.
 */
class LinkShortCutFragment : BaseFragment<FragmentRecyclerViewBinding>(), LinkItemCallback {

    val viewModel = koinViewModel<ShortCutViewModel>()

    private val adapter = LinkShortCutAdapter(this)

    override fun createBinding(inflater: LayoutInflater): ViewBinding =
        FragmentRecyclerViewBinding.inflate(inflater, null, false)

    override fun setupListeners() {
        binding.emptyView.root.visibility = View.GONE
        // The title bar and back button are hidden by default in the shared layout and shown only
        // here.
        binding.root.findViewById<View>(R.id.title_any).visibility = View.VISIBLE
        binding.root.findViewById<TextView>(R.id.tv_title).text = arguments?.getString("title")
        binding.root.findViewById<View>(R.id.back_any).apply {
            visibility = View.VISIBLE
            // This finishes the host activity, not just the fragment, and does nothing if the
            // fragment is detached.
            setOnClickListener { activity?.finish() }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so
            // the flow is read again each time the page comes back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Results other than Success are ignored, so the list keeps its last data on a
                // load or an error.
                viewModel.value.shortCutFlow.collect { if (it is Result.Success) adapter.submitList(it.data) }
            }
        }
    }

    override fun onItemClick(item: ShortCutItem) {
        // Uri.parse does not check the address, so a malformed url still reaches BrowserActivity
        // as the intent data.
        startActivity(Intent(activity, BrowserActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse(item.url)))
    }
}
