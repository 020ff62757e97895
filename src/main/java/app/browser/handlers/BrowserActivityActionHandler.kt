/*
 * Dispatches browser UI actions for a BrowserActivity, one per kind, and arg carries the action's
 * argument where there is one. The kinds cover font size, user agent, the tab preview and mine
 * screens, expanding and collapsing the menu, going home or forward, loading a fixed page and
 * scheduling BrowserActivityTasks. Actions on the current page cast pageManager.current() to
 * BrowserFragment and do nothing when there is no current page.
 */
package app.browser.handlers

import android.app.Dialog
import android.view.View
import androidx.core.view.isGone
import toast.ToastUtil
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.welveno.android.rocketbrowser.ui.mine.MineFragment
import com.ytkj.ytkjbrowser.R
import o2.AutoReleaseRegistry
import log.Logger
import model.UaItem

internal class BrowserActivityActionHandler(
    private val activity: BrowserActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            9 -> {
                // arg must be a Number or the cast throws ClassCastException; a Double 16.7 is cut
                // to 16 before it reaches setFontSize.
                val size = (arg as Number).toInt()
                when (kind) {
                    9 -> {
                        Logger.log("RocketBrowser", "font size update to $size")
                        activity.browserViewModel().setFontSize(size)
                    }
                    else -> {
                        activity.browserViewModel().setNoImageMode(size)
                        ToastUtil.show(activity, "已开启无图模式")
                    }
                }
            }
            16 -> {
                // A null item is ignored; otherwise its ua is applied and a toast shows its label.
                val item = arg as UaItem?
                if (item != null) {
                    activity.browserViewModel().setUserAgent(item.userAgent)
                    ToastUtil.show(activity, """UA已切换到【${item.name}】""")
                }
            }
            0 -> {
                activity.supportFragmentManager.beginTransaction().apply {
                    // Reordering is allowed so the shared-element transition on tabsView can run;
                    // the preview replaces what is in full_fragment_container, and Back pops it.
                    setReorderingAllowed(true)
                    addSharedElement(activity.binding.tabsView, activity.binding.tabsView.transitionName)
                    addToBackStack(null)
                    replace(R.id.full_fragment_container, TabPreviewFragment())
                    // commitAllowingStateLoss lets the commit go through after state has been
                    // saved, but the change is lost if the activity is later restored.
                    commitAllowingStateLoss()
                }
            }
            1 -> {
                // Kinds 1 and 4 form a pair: kind 1 asks the current fragment to expand its menu,
                // and kind 4 has the activity collapse it.
                activity.pageManager.current()?.let { fragment ->
                    (fragment as BrowserFragment).expandMenu()
                }
            }
            4 -> {
                activity.collapseMenu()
            }
            3 -> {
                // This uses the same back-stack replacement as kind 0, but without a shared
                // element.
                activity.supportFragmentManager.beginTransaction().apply {
                    setReorderingAllowed(true)
                    addToBackStack(null)
                    replace(R.id.full_fragment_container, MineFragment())
                    commitAllowingStateLoss()
                }
            }
            5 -> {
                activity.pageManager.current()?.let { fragment ->
                    (fragment as BrowserFragment).let{ bf ->
                        bf.showHomePage()
                    }
                }
            }
            2 -> {
                activity.pageManager.current()?.let { fragment ->
                    (fragment as BrowserFragment).let{ bf ->
                        val binding = bf.binding
                        // When coordinatorLayout is hidden, forward only reveals it and records
                        // whether the web view can go forward; otherwise it navigates, and only
                        // when webView is non-null and has history ahead.
                        val pageHidden = binding.coordinatorLayout.isGone
                        val forwardState = bf.forwardEnabledState
                        val webPageShown = bf.webPageShownState
                        if(pageHidden){
                            binding.coordinatorLayout.visibility = View.VISIBLE
                            webPageShown.value = true
                            forwardState.value = bf.webView.canGoForward()
                            // handledBack is set on both paths that change state; when nothing
                            // changes it is left alone.
                            bf.handledBack = true
                        } else {
                            val webView = bf.webView
                            if(webView != null && webView.canGoForward()){
                                webView.goForward()
                                webPageShown.value = true
                                // forwardState is read again after goForward, so landing on the
                                // last history entry turns forward off.
                                forwardState.value = webView.canGoForward()
                                bf.handledBack = true
                            }
                        }
                    }
                }
            }
            6 -> {
                // Kind 6 and the fallback both schedule a BrowserActivityTask through
                // AutoReleaseRegistry with the same arguments: task 0 here and task 5 there.
                AutoReleaseRegistry.schedule(10, activity, BrowserActivityTask(activity, 0), null)
            }
            7 -> {
                // Loads a fixed page in the current fragment, passing true as loadUrl's second
                // argument.
                activity.pageManager.current()?.let { fragment ->
                    (fragment as BrowserFragment).let{ bf ->
                        bf.loadUrl("https://top.baidu.com/board?tab=novel", true)
                    }
                }
            }
            else -> {
                // Every unlisted kind needs arg to be a Dialog; it dismisses that dialog before
                // scheduling.
                val dialog =  arg as Dialog
                dialog.dismiss()
                AutoReleaseRegistry.schedule(10, activity, BrowserActivityTask(activity, 5), null)
            }
        }
    }
}
