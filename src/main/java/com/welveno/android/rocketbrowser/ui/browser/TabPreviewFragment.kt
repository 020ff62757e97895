/*
 * Shows the tab switcher: onAttach stores the host activity as listener and controller,
 * onCreateView keeps the binding, and onViewCreated wires the buttons, builds the adapter, sets up
 * the list and starts loading. initRecycler rereads the stored style on each call, so
 * applyItemStyle can rebuild the list after a change. Both view models are shared with the
 * activity.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b0.StatusBars
import app.common.disablePrivacyMode
import com.welveno.android.rocketbrowser.databinding.LayoutTabPreviewBinding
import com.welveno.android.rocketbrowser.ui.browser.adapter.TabPreviewAdapter
import com.mig35.carousellayoutmanager.CarouselLayoutManager
import com.ytkj.ytkjbrowser.R
import link.TabController
import e0.CoroutineLaunchers
import com.qmuiteam.qmui.skin.QMUISkinManager
import app.browser.handlers.TabPreviewActionHandler
import app.browser.handlers.TabPreviewLoader
import prefs.Prefs
import browsing.TabListener
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Shows open tabs as previews in one of three layouts, picked by the stored "ItemStyle" value. The
 * host activity must implement both TabListener and TabController.
 */
class TabPreviewFragment : Fragment() {
    lateinit var previewBinding: LayoutTabPreviewBinding
    lateinit var tabPreviewAdapter: TabPreviewAdapter
    /**
     * activityViewModel scopes both view models to the host activity, so these are the activity's
     * instances; each is created on the first read of value.
     */
    val browserViewModelLazy: Lazy<BrowserViewModel> = activityViewModel()
    val browserTabViewModelLazy: Lazy<BrowserTabViewModel> = activityViewModel()
    lateinit var tabController: TabController
    lateinit var previewTabItemCallback: TabListener
    /**
     * Throws IllegalStateException if the host lacks either interface; both lateinit fields are
     * set here, before onViewCreated builds the adapter from the listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context !is TabListener){
            throw IllegalStateException("activity must implement TabPreviewAdapter.PreviewTabItemCallback")
        }
        previewTabItemCallback = context
        if(context !is TabController){
            throw IllegalStateException("activity must implement TabController")
        }
        tabController = context
    }

    companion object{
        const val DEFAULT_STYLE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in previewBinding because onViewCreated, initRecycler and finishPreview reach their
        // views through it.
        return LayoutTabPreviewBinding.inflate(inflater,container,false).apply {
            previewBinding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button gets a TabPreviewActionHandler built with this fragment and its own code: 0,
        // 1, 2, 3 or 5.
        CoroutineLaunchers.click(previewBinding.btnCloseAll, TabPreviewActionHandler(this,0))
        CoroutineLaunchers.click(previewBinding.btnPrivacyBrowse, TabPreviewActionHandler(this,1))
        CoroutineLaunchers.click(previewBinding.btnNewTab, TabPreviewActionHandler(this,2))
        CoroutineLaunchers.click(previewBinding.btnReturn, TabPreviewActionHandler(this,3))
        CoroutineLaunchers.click(previewBinding.btnSwitchStyle, TabPreviewActionHandler(this,5))
        tabPreviewAdapter = TabPreviewAdapter(previewTabItemCallback)
        initRecycler()
        // Started last, after the adapter and layout manager exist, in the view lifecycle scope,
        // so it is cancelled when the view is destroyed.
        CoroutineLaunchers.launch(viewLifecycleOwner.lifecycleScope, null, 0, TabPreviewLoader(this, null), 3)
    }

    val itemStyleKey = "ItemStyle"
    fun initRecycler(){
        // Read on every call, not cached; the as Int cast throws if Prefs returns anything other
        // than an Int.
        val itemStyle = Prefs.get(1, itemStyleKey) as Int
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Even positions get left 6dp and right 14dp, odd ones the reverse, and all get
                // 12dp below; for example position 3 gives index 1, so left 14dp and right 6dp.
                val index = position % 2
                if (index == 0) {
                    outRect.right = CoroutineLaunchers.dp(this@TabPreviewFragment, 14)
                    outRect.left = CoroutineLaunchers.dp(this@TabPreviewFragment, 6)
                } else {
                    outRect.left = CoroutineLaunchers.dp(this@TabPreviewFragment, 14)
                    outRect.right = CoroutineLaunchers.dp(this@TabPreviewFragment, 6)
                }
                outRect.bottom = CoroutineLaunchers.dp(this@TabPreviewFragment, 12)
            }
        }
        with(previewBinding.previewTabRecyclerView) {
            removeAllViews()
            this.adapter = tabPreviewAdapter
            tabPreviewAdapter.apply {
                // The adapter gets the same style value as viewType, and notifyDataSetChanged
                // makes it rebind the items already shown.
                viewType = itemStyle
                notifyDataSetChanged()
            }
            // 0 gives the carousel, 2 a vertical list with reverseLayout true, and any other value
            // a reversed two-column vertical grid; only the grid adds the spacing decoration.
            when(itemStyle){
                DEFAULT_STYLE->{
                    layoutManager = CarouselLayoutManager()
                }
                2->{
                    layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,true)
                }
                else->{
                    layoutManager = GridLayoutManager(requireContext(),2,RecyclerView.VERTICAL,true)
                    addItemDecoration(itemDecoration)
                }
            }
        }
    }

    /** Saves nothing: the preview only stops its list before the back stack pops it. */
    fun finishPreview() {
        previewBinding.previewTabRecyclerView.stopScroll()
    }

    /**
     * Call after the stored style changes; it reruns initRecycler, which rereads the style.
     */
    fun applyItemStyle() = initRecycler()

    /** Private mode is off: the screen may be captured again and the tab list shows the open tabs. */
    fun restoreTabs() {
        requireActivity().disablePrivacyMode()
        browserTabViewModelLazy.value.notifyTabsChanged()
    }

    fun setStatusBarStyle(){
        // Only a skin equal to AppCompatDelegate.MODE_NIGHT_YES takes the night status bar; any
        // other value gets the day one.
        val theme = QMUISkinManager.defaultInstance(requireContext()).currentSkin
        if(theme == AppCompatDelegate.MODE_NIGHT_YES){
            StatusBars.applyNightStatusBar(requireActivity())
        }else{
            StatusBars.applyDayStatusBar(requireActivity())
        }
    }
}
