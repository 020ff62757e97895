package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

/** Shows each tab count on the activity's tabs button. */
class TabCountCollector(private val fragment: BrowserFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(count: Int) {
        (fragment.requireActivity() as BrowserActivity).binding.tabsView.text = count.toString()
    }
}
