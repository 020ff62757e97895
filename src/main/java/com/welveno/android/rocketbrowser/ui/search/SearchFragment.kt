/*
 * Shows a search box above a list that combines search history, trending searches and, when opened
 * from home, a web address found on the clipboard. Any submitted query goes through search(),
 * which saves it to history outside private mode and then starts BrowserActivity with the query.
 * List rows come from SearchViewModel flows that are collected only while the view is at least
 * STARTED, and clicks on rows come back through the listener interfaces this fragment implements.
 * The adapters are lateinit and created in onViewCreated, so onResume checks that the clipboard
 * adapter exists before using it.
 */
package com.welveno.android.rocketbrowser.ui.search

import app.favorites.callbacks.SearchEditorActionListener as EditorActionHandler
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import b0.SystemServices
import b3.TextChangeWatcher
import delegates.DefaultDelegate
import com.welveno.android.rocketbrowser.databinding.FragmentSearchBinding
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.search.adapter.CurrentUrlAdapter
import com.welveno.android.rocketbrowser.ui.search.adapter.SearchClipboardAdapter
import com.welveno.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter
import com.welveno.android.rocketbrowser.ui.search.adapter.SearchRecommendSectionAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.google.android.material.snackbar.Snackbar
import com.ytkj.ytkjbrowser.R
import link.BrowserDelegate
import e0.onSingleClick
import app.search.SearchFragmentLaunchAction as ClearHistoryCallback
import app.search.ClipboardActionListener
import app.search.SearchFragmentClickHandler
import g5.BottomSheetItemClickListener
import g5.SearchAdapterListener
import g5.SearchItemListener
import j8.KeyboardUtils
import kotlinx.coroutines.launch
import entity.HistoryItem
import entity.SearchItem
import l8.ViewCallback
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import log.Logger

class SearchFragment : Fragment(), ViewCallback, SearchItemListener,
    BottomSheetItemClickListener,
    SearchAdapterListener {
    /**
     * May be null; onViewCreated passes it straight to setText, and a null there leaves the box
     * empty.
     */
    private val searchKeyword: String? by DefaultDelegate

    /**
     * Decides whether onResume offers the clipboard row, and is also sent as the RBClearHistory
     * extra when the browser opens.
     */
    private val fromHome: Boolean by DefaultDelegate

    val searchViewModel: SearchViewModel by viewModel()
    private val interstitialAd: InterstitialAdViewModel by activityViewModel()
    private val browserViewModel: BrowserViewModel by activityViewModel()
    private val viewModel: BrowserViewModel by activityViewModel()

    lateinit var binding: FragmentSearchBinding
    lateinit var searchHistoryAdapter: SearchHistorySectionAdapter
    private lateinit var searchRecommendAdapter: SearchRecommendSectionAdapter
    private lateinit var searchClipboardAdapter: SearchClipboardAdapter
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var currentUrlAdapter: CurrentUrlAdapter
    lateinit var editSnackbar: Snackbar

    /**
     * Built once with the fragment, so every clipboard adapter created in onViewCreated reports to
     * the same listener.
     */
    private val clipboardActionListener = ClipboardActionListener(this)

    /**
     * The check runs at attach time, so a host of the wrong type fails before any view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity has to provide the browser callbacks
        if (context !is BrowserDelegate) {
            throw IllegalStateException("activity must implement BrowserDelegate")
        }
    }

    /**
     * The sheet is dismissed first, so a null, non-numeric or "CustomEngine" tag only closes it; a
     * tag of "3" stores engine 3 as the preferred one.
     */
    override fun onSheetItemClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?) {
        dialog.dismiss()

        // Items other than the custom engine carry the numeric engine id as their tag
        if (tag != "CustomEngine" && tag?.toIntOrNull() != null) {
            searchViewModel.setPreferredEngine(tag.toInt())
        }
    }

    /**
     * History is cleared only through the ClearHistoryCallback given to the dialog; the title and
     * message are set before updateTextsAndShow displays them.
     */
    fun showClearHistoryDialog() {
        val dialog = MessageConfirmDialog(requireContext(), ClearHistoryCallback(this, 0))
        dialog.titleText = "\u6e05\u7a7a\u5386\u53f2"
        dialog.messageText = "\u5386\u53f2\u8bb0\u5f55\u6e05\u9664\u540e\u4e0d\u53ef\u6062\u590d\uff0c\u662f\u5426\u5220\u9664\uff1f"
        dialog.updateTextsAndShow()
    }

    /**
     * Example: keyword "" with "cats" typed in the box gives the query "cats", while a keyword of
     * "   " only empties the box and opens nothing.
     */
    fun search(keyword: String) {
        // An empty keyword means the text typed in the search box is used
        val query: String? = if (keyword.isEmpty()) binding.editSearch.text?.toString() else keyword

        if (query == null || query.isBlank()) {
            binding.editSearch.text?.clear()
        } else {
            if (!browserViewModel.isPrivateMode()) searchViewModel.addHistory(query)
            openBrowser(query)
        }
    }

    /**
     * The intent always carries the action RBSearch, the query, RBOpenUrlInNewTab set to false,
     * and RBClearHistory copied from fromHome.
     */
    fun openBrowser(query: String) {
        startActivity(
            Intent(
                activity,
                BrowserActivity::class.java
            ).apply {
                action = "RBSearch"
                putExtra("query", query)
                putExtra("RBOpenUrlInNewTab", false)
                putExtra("RBClearHistory", fromHome)
            }
        )

        // Set on the activity-scoped view model, so the pending flag outlives this fragment.
        interstitialAd.setShowPending(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a clipboard change made while the user was away is picked up;
        // the isInitialized check avoids touching the adapter before onViewCreated has built it.
        if (this::searchClipboardAdapter.isInitialized && fromHome) {
            Logger.debug("SearchFragment", "onPrimaryClipChanged")
            val primaryClip = (SystemServices.getClipboardService() as ClipboardManager).primaryClip
            var text: CharSequence? = null

            if (primaryClip != null && primaryClip.itemCount > 0) {
                text = primaryClip.getItemAt(0).text
            }
            // Only a web address on the clipboard is offered as a suggestion
            if (text == null || !Patterns.WEB_URL.matcher(text).matches()) text = ""

            if (text.isBlank()) concatAdapter.removeAdapter(searchClipboardAdapter) else {
                // Index 0 puts the suggestion above history; ConcatAdapter refuses an adapter it
                // already holds, so repeated resumes don't add a second copy of the row.
                concatAdapter.addAdapter(0, searchClipboardAdapter)

                // Notifying only on change avoids rebinding the row when the clipboard text is the
                // same.
                if (searchClipboardAdapter.clipboardText != text) {
                    searchClipboardAdapter.clipboardText = text
                    searchClipboardAdapter.notifyItemChanged(0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyword is set before the text watcher is added, so filling the box at start does
        // not trigger the watcher.
        binding.editSearch.setText(searchKeyword)
        binding.editSearch.addTextChangedListener(TextChangeWatcher(this, 4))

        binding.root.findViewById<View?>(R.id.layout_cancel)?.onSingleClick(SearchFragmentClickHandler(this, 0))
        binding.editSearch.text?.length
        binding.editSearch.requestFocus()
        KeyboardUtils.showKeyboard(binding.editSearch, 300)
        binding.btnSearch.onSingleClick(SearchFragmentClickHandler(this, 1))

        binding.root.findViewById<View?>(R.id.back_any)
            ?.onSingleClick(SearchFragmentClickHandler(this, 3))

        // The editor action key and the search button, each through its own handler, both lead to
        // a search.
        binding.editSearch.setOnEditorActionListener(EditorActionHandler(this, 2))
        binding.imageSearchEngine.onSingleClick(SearchFragmentClickHandler(this, 10))
        currentUrlAdapter = CurrentUrlAdapter(this)
        searchClipboardAdapter = SearchClipboardAdapter(clipboardActionListener)
        searchHistoryAdapter = SearchHistorySectionAdapter(this)
        searchRecommendAdapter = SearchRecommendSectionAdapter(this)

        // Only history and trending are added here; the clipboard row is inserted or removed later
        // by onResume.
        concatAdapter = ConcatAdapter(
            searchHistoryAdapter, searchRecommendAdapter
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SearchFragment.requireContext())
            adapter = concatAdapter
        }

        // The collectors follow the view lifecycle: they stop below STARTED and restart when the
        // view is started again; each flow has its own launch, so the two lists update
        // independently.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { searchViewModel.searchHistory.collect { searchHistoryAdapter.submitList(it) } }
                launch { searchViewModel.trendingSearches.collect { searchRecommendAdapter.submitList(it) } }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Search items and history chips both run through search(), so saving to history and the
     * private-mode check apply to both.
     */
    override fun onSearchItemClick(item: SearchItem) = search(item.content)

    override fun onHistoryClick(item: HistoryItem) = search(item.key)

    override fun onHistoryDelete(item: HistoryItem) = searchViewModel.deleteHistory(item)

    override fun onClearHistory() = showClearHistoryDialog()

    /** A long press on a chip enters edit mode; the snackbar's "完成" leaves it. */
    override fun onEditHistory() {
        // Edit mode is switched on before the snackbar appears; LENGTH_INDEFINITE keeps the
        // snackbar up until its action runs, and every new edit replaces the stored reference.
        searchHistoryAdapter.setEditing(true)
        editSnackbar = Snackbar.make(binding.root, "编辑搜索历史", Snackbar.LENGTH_INDEFINITE)
            .setAction("完成", SearchFragmentClickHandler(this, 4))
        editSnackbar.show()
    }

    companion object
}
