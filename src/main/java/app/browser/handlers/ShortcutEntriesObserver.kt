package app.browser.handlers

import androidx.lifecycle.Observer
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import entity.SettingEntity

/** Shows a shortcut list sent on the "key_short_cut" event in the home page's grid. */
class ShortcutEntriesObserver(private val fragment: BrowserFragment) : Observer<List<SettingEntity>> {
    override fun onChanged(value: List<SettingEntity>) {
        fragment.shortCutEntryAdapter.submitList(value.toMutableList())
    }
}
