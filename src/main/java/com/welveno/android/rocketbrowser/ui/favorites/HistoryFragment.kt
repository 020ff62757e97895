/*
 * Shows browsing history in a list with a search box and an edit mode for picking entries to
 * delete. Search text, button taps and the select-all toggle are forwarded to the Koin-provided
 * view model. The view model's historyUiState flow then drives what is shown: list contents, empty
 * view, edit bar and delete button. The selection lives in the view model's selectedItems set, and
 * the adapter only mirrors it through updateSelection, so every change to one has to be pushed to
 * the other.
 */
package com.welveno.android.rocketbrowser.ui.favorites

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.appcompat.widget.AppCompatButton
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.favorites.callbacks.HistoryClickHandler
import app.favorites.callbacks.HistoryFragmentLifecycleCollector
import b5.HistoryCallback
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.databinding.FragmentHistoryBinding
import com.welveno.android.rocketbrowser.ui.favorites.adapter.BrowserHistoryAdapter
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.HistoryScreenMode
import com.ytkj.ytkjbrowser.R
import e0.onClick
import entity.BrowseHistoryEntity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Passed to the adapter as its HistoryCallback, so row clicks and checkbox changes come back to
 * this fragment.
 */
class HistoryFragment : Fragment() , HistoryCallback{

    lateinit var binding: FragmentHistoryBinding

    val viewModel by activityViewModel<BrowserHistoryViewModel>()

    lateinit var adapter: BrowserHistoryAdapter

    lateinit var historyItems: List<*>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned here; binding is lateinit, so touching it before onCreateView throws.
        binding = FragmentHistoryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Searches on every text change, so typing filters the list live; clearing the box
        // searches with an empty string.
        binding.editSearch.doAfterTextChanged { text ->
            viewModel.searchHistory(text.toString())
        }

        binding.editSearch.apply {
            // Also searches when the keyboard's search key is pressed; returning false leaves the
            // event unconsumed, so default handling still runs.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.searchHistory(text.toString())
                }
                false
            }
        }

        // Registered once; later programmatic changes to isChecked fire this listener too.
        binding.btnSelectAll.setOnCheckedChangeListener(selectAllListener)

        binding.btnCancelSearch.onClick {
            HistoryClickHandler(this, 0)(it)
        }
        binding.btnDelete.onClick {
            HistoryClickHandler(this, 1)(it)
        }
        // Leaves edit mode; the new state is applied when it arrives through historyUiState, not
        // here.
        binding.btnDone.onClick {
            viewModel.updateBrowserHistoryStatus(logined = true, isEdit = false)
        }

        adapter = BrowserHistoryAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Looked up by id on the inflated root rather than through the binding; the safe call
        // attaches the click only if the view exists.
        val btnEdit = binding.root.findViewById<AppCompatButton>(R.id.btn_edit_k2)
        btnEdit?.onClick {
            viewModel.updateBrowserHistoryStatus(logined = false, isEdit = true)
        }
        val btnClear = binding.root.findViewById<AppCompatButton>(R.id.btn_clear_k2)
        btnClear?.onClick {
            HistoryClickHandler(this, 4)(it)
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and binding
        // is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            HistoryFragmentLifecycleCollector(this@HistoryFragment)()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.historyUiState.collect {
                // A null state means nothing has loaded yet, so the screen is left unchanged.
                if (it == null) return@collect

                binding.btnDelete.isVisible = it.mode != HistoryScreenMode.DEFAULT

                if (it.mode == HistoryScreenMode.DEFAULT) {
                    // In DEFAULT mode a null or empty list shows the empty view and hides the
                    // list; a non-empty list does the reverse.
                    binding.emptyView.root.isVisible = it.items.isNullOrEmpty()
                    binding.recyclerView.isVisible = !it.items.isNullOrEmpty()
                    binding.editActionBar.isVisible = false
                    binding.btnDone.isVisible = false

                    // When items are present, selection mode is switched off and the view model's
                    // selection is emptied, so leaving edit mode drops any checked entries.
                    it.items?.let {
                        adapter.selectionMode = false
                        adapter.submitList(it)
                        adapter.updateSelection(emptySet())
                        viewModel.selectedIds.clear()
                    }

                } else {
                    // In any other mode the list is shown even when it is empty, together with the
                    // edit bar and the Done button.
                    binding.recyclerView.isVisible = true
                    binding.emptyView.root.isVisible = false
                    binding.editActionBar.isVisible = true
                    binding.btnDone.isVisible = true

                    it.items?.let {
                        // selectionMode is set before updateSelection because updateSelection
                        // returns early while it is false.
                        adapter.selectionMode = true
                        adapter.submitList(it)
                        adapter.updateSelection(viewModel.selectedIds)
                    }

                    // Runs on every non-DEFAULT emission, even when items is null, so the delete
                    // label tracks the current selection count.
                    updateDeleteButton()
                    // Keeps the select-all box in step with the view model, with its listener off so
                    // that this does not change the selection.
                    binding.btnSelectAll.setOnCheckedChangeListener(null)
                    binding.btnSelectAll.isChecked = viewModel.isAllSelected()
                    binding.btnSelectAll.setOnCheckedChangeListener(selectAllListener)
                }
            }
        }
    }

    /** A checkbox change adds the entry to, or removes it from, the view model's selection. */
    override fun onHistoryItemSelect(entity: BrowseHistoryEntity, isChecked: Boolean) {
        if (isChecked) viewModel.selectedIds.add(entity.id) else viewModel.selectedIds.remove(entity.id)
        updateDeleteButton()
    }

    /** A tap outside edit mode closes the screen and opens the entry's address in the browser. */
    override fun onHistoryItemClick(entity: BrowseHistoryEntity) {
        requireActivity().finish()
        startActivity(Intent(activity, BrowserActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = entity.url.toUri()
        })
    }

    /**
     * Checking selects every id the view model reports. Unchecking empties the shared set and
     * pushes it to the adapter, which ignores it outside selection mode. Either way the delete
     * button is refreshed.
     */
    private val selectAllListener = OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            selectAll()
        } else {
            viewModel.selectedIds.clear()
            adapter.updateSelection(viewModel.selectedIds)
        }
        updateDeleteButton()
    }

    /**
     * Marks every id in the adapter, then adds them to the view model's set without clearing it
     * first, so ids already selected stay.
     */
    fun selectAll() {
        val all = viewModel.collectIds()

        adapter.updateSelection(all)
        viewModel.selectedIds.addAll(all)
    }

    /**
     * Label and state follow the selection size: with 3 selected the button is enabled and its
     * label carries the count 3, while with 0 it is disabled and shows the text_delete string.
     */
    fun updateDeleteButton() {
        val count = viewModel.selectedIds.size
        val enable = count > 0
        val text = if (enable) {
            "删除($count)"
        } else {
            context!!.resources.getString(R.string.text_delete)
        }

        viewModel.updateSelectedCount()
        binding.btnDelete.isSelected = enable
        binding.btnDelete.isEnabled = enable
        binding.btnDelete.text = text
    }

}
