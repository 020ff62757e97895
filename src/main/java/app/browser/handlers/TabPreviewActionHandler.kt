/*
 * Dispatches tab preview actions by a fixed code: close all tabs, flip private mode, open a blank
 * tab, finish the preview, show the item style dialog, or turn private mode on. The style dialog
 * builds a second handler with code 4. That handler's invoke takes the chosen position, saves it
 * in prefs under the fragment's itemStyleKey and calls the fragment's applyItemStyle. Most
 * branches cast tabController to BrowserActivity, which throws if it is another type.
 */
package app.browser.handlers

import android.view.LayoutInflater
import android.view.View
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.ytkj.ytkjbrowser.R
import toast.showToast
import e0.onClick

// Action 4 receives the chosen item style; every other action handles a view click.
class TabPreviewActionHandler(private val fragment: TabPreviewFragment, private val action: Int) : (Any) -> Unit {
    /**
     * The action is fixed when the handler is built. Action 4 needs arg to be a Number and every
     * other action needs a View, or the cast throws ClassCastException.
     */
    override fun invoke(arg: Any) {
        when(action) {
            4 -> onStyleChosen((arg as Number).toInt())
            else -> invoke(arg as View)
        }
    }

    fun invoke(view: View) {
        when(action) {
            0 -> {
                // Close every tab, then leave the preview.
                val activity = fragment.tabController as BrowserActivity
                // One transaction removes every tab fragment. Each page bitmap is recycled and
                // then nulled, so no reference to it stays after it is freed. The cast to
                // BrowserFragment throws if the list holds another type.
                val transaction = activity.supportFragmentManager.beginTransaction()
                for (tab in activity.getTabViewModel().tabs) {
                    val tabFragment = tab as BrowserFragment
                    transaction.remove(tabFragment)
                    tabFragment.pageBitmap?.recycle()
                    tabFragment.pageBitmap = null
                }
                // Committing now, with state loss allowed, removes the fragments before the tab
                // list is cleared below, even if state was already saved.
                transaction.commitNowAllowingStateLoss()
                val model = activity.getTabViewModel()
                val tabs = model.tabs
                // Clearing the list, setting the current tab to -1 and notifying observers happen
                // only when tabs remain.
                if (tabs.isNotEmpty()) {
                    tabs.clear()
                    model.setCurrentTab(-1)
                    model.notifyTabsChanged()
                }
                activity.onBackPressed()
            }
            1 -> {
                // Writes the opposite of the current mode into isPrivacyEnable. The toast reports
                // the new state, for example that it is on when private mode was off.
                val incognitoModeOpen = fragment.browserViewModelLazy.value.isPrivateMode()
                fragment.browserViewModelLazy.value.isPrivacyEnable.value = !incognitoModeOpen
                if (!incognitoModeOpen) {
                    fragment.showToast("已开启无痕浏览")
                } else {
                    fragment.showToast("已关闭无痕浏览")
                }
            }
            // Opens a tab with an empty string and then leaves the preview.
            2 -> {
                (fragment.tabController as BrowserActivity).openNewTab("")
                (fragment.tabController as BrowserActivity).onBackPressed()
            }
            3 -> {
                fragment.finishPreview()
                (fragment.tabController as BrowserActivity).onBackPressed()
            }
            5 -> {
                val context = fragment.requireActivity()
                // The stored value is cast to Int, so any other stored type throws
                // ClassCastException.
                val stylePosition: Int = prefs.Prefs.get(1, fragment.itemStyleKey) as Int
                // Code 4 makes this handler's invoke(Any) route the chosen number to
                // onStyleChosen.
                val styleOptionListener = TabPreviewActionHandler(fragment, 4)
                val onConfirm: () -> Unit = {}
                val dialog = CustomDialog(context)
                val inflateView = LayoutInflater.from(context).inflate(R.layout.dialog_change_item_style, null)
                val option1 = inflateView.findViewById<View>(R.id.option_1)
                val option2 = inflateView.findViewById<View>(R.id.option_2)
                val option3 = inflateView.findViewById<View>(R.id.option_3)
                val cancelView = inflateView.findViewById<View>(R.id.must_cancel_any)
                // Marks the saved style's option as selected. Any position outside 0 to 2 selects
                // option 2, just as 1 does; a stored 7, for example, highlights option 2.
                when(stylePosition) {
                    0 -> {
                        option1.isSelected = true
                        option2.isSelected = false
                        option3.isSelected = false
                    }
                    1 -> {
                        option1.isSelected = false
                        option2.isSelected = true
                        option3.isSelected = false
                    }
                    2 -> {
                        option1.isSelected = false
                        option2.isSelected = false
                        option3.isSelected = true
                    }
                    else -> {
                        option1.isSelected = false
                        option2.isSelected = true
                        option3.isSelected = false
                    }
                }
                // Each option dismisses the dialog first and then passes its index, 0, 1 or 2, to
                // the code-4 handler.
                option1?.onClick {
                    dialog.dismiss()
                    styleOptionListener(0)
                }
                option2?.onClick {
                    dialog.dismiss()
                    styleOptionListener(1)
                }
                option3?.onClick {
                    dialog.dismiss()
                    styleOptionListener(2)
                }
                // Cancel only dismisses the dialog, because onConfirm does nothing.
                cancelView?.onClick {
                    dialog.dismiss()
                    onConfirm()
                }
                // The back key closes the dialog, but a touch outside it does not.
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(inflateView)
                // The dialog is skipped when the host activity is already finishing.
                if (!context.isFinishing) {
                    dialog.show()
                }
            }
            else -> {
                // Unlike code 1, this branch only turns private mode on, never off. The toast
                // appears only when the mode actually changes.
                if (!fragment.browserViewModelLazy.value.isPrivateMode()) {
                    fragment.browserViewModelLazy.value.isPrivacyEnable.value = true
                    fragment.showToast("已开启无痕浏览")
                }
            }
        }
    }

    /**
     * Saves the position under the fragment's itemStyleKey first and then calls applyItemStyle.
     */
    private fun onStyleChosen(value: Int) {
        val styleKey = fragment.itemStyleKey
        prefs.Prefs.put(value, styleKey)
        fragment.applyItemStyle()
    }
}
