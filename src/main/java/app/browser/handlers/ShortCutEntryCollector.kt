package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import entity.SettingEntity

/** Shows each stored shortcut list in the home page's grid. */
class ShortCutEntryCollector(
    private val fragment: BrowserFragment,
    private val continuation: Any?,
) : suspend (List<SettingEntity>) -> Unit {
    override suspend fun invoke(list: List<SettingEntity>) {
        fragment.shortCutEntryAdapter.submitList(list.toMutableList())
    }
}
