/*
 * Shows one tab of application files in a four-column grid. newInstance stores the tab's loadType.
 * onAttach takes the item callback from the hosting ApplicationFilesActivity, and onViewCreated
 * builds the adapter with it, sets a span lookup and a decoration, then launches AppFilesCollector
 * and LifecycleCollectorLauncher on the view lifecycle scope. Both view models are
 * activity-scoped, so every tab shares one file state and one edit-mode selection.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.explorer.apps.AppFilesCollector
import app.explorer.apps.EditModeCollector
import app.explorer.apps.EditModeObserver
import app.explorer.apps.LifecycleCollectorLauncher
import explorer.AdapterCallback
import com.welveno.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.welveno.android.rocketbrowser.ui.explorer.list.FileItemDecoration
import delegates.DefaultDelegate
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ApplicationFilesFragment : Fragment() {

    companion object {
        /**
         * The value is set through the property rather than through constructor arguments, so it
         * passes through DefaultDelegate.
         */
        fun newInstance(loadType: Int): ApplicationFilesFragment =
            ApplicationFilesFragment().apply { this.loadType = loadType }
    }

    lateinit var binding: FragmentRecyclerViewBinding
    lateinit var adapter: FileItemAdapter
    private lateinit var fileItemAdapterCallback: AdapterCallback
    var loadType: Int by DefaultDelegate

    /**
     * activityViewModel resolves the instance held by the hosting activity, so every tab sees the
     * view model the activity built.
     */
    val viewModel: ApplicationFilesViewModel by activityViewModel()

    /**
     * editModeViewModel below delegates to this same Lazy, so both names reach one activity-scoped
     * EditModeViewModel.
     */
    val editModeViewModelLazy: Lazy<EditModeViewModel> = activityViewModel()

    val editModeViewModel: EditModeViewModel by editModeViewModelLazy

    /**
     * Hands the edit mode and the selection to the adapter.
     */
    suspend fun collectEditMode() = coroutineScope {
        // Both children run inside coroutineScope, so collectEditMode suspends until both finish,
        // and cancelling the caller cancels both.
        launch { EditModeCollector(this@ApplicationFilesFragment) }
        launch { EditModeObserver(this@ApplicationFilesFragment).observe() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is set only when the host is ApplicationFilesActivity. onViewCreated reads
        // it to build the adapter, so the fragment must be hosted by that activity.
        if (context is ApplicationFilesActivity) {
            fileItemAdapterCallback = context.fileItemCallback
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecyclerViewBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = FileItemAdapter(fileItemAdapterCallback, true)
        binding.recyclerView.adapter = adapter

        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Worked example: one item of another type followed by six items of type 11 takes a
            // full row, then a row of 4 cells, then a row of 2.
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                // Items of view type 11 take one of the four columns, all others a full row
                return if (viewType == 11) 1 else 4
            }
        }.apply {
            // These flags cache the results derived from getSpanSize, so a layout pass does not
            // recount spans from position 0. GridLayoutManager clears the caches when the adapter
            // reports item changes.
            isSpanIndexCacheEnabled = true
            isSpanGroupIndexCacheEnabled = true
        }
        binding.recyclerView.layoutManager = gridLayoutManager

        binding.recyclerView.addItemDecoration(
            FileItemDecoration(
                requireContext(),
                adapter
            )
        )

        // Both jobs run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and start again with each new view and binding.
        viewLifecycleOwner.lifecycleScope.launch { AppFilesCollector(this@ApplicationFilesFragment) }
        viewLifecycleOwner.lifecycleScope.launch { LifecycleCollectorLauncher(this@ApplicationFilesFragment).launch() }
    }


}
