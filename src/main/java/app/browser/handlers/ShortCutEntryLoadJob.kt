/*
 * Collects the fragment's shortcut entries flow into a ShortCutEntryCollector built with the
 * fragment and null.
 */
package app.browser.handlers

import kotlinx.coroutines.flow.collectLatest

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel

class ShortCutEntryLoadJob(private val fragment: BrowserFragment) {
    suspend fun run() {
        // collectLatest cancels work on an older emission when a newer list arrives.
        fragment.shortCutEntryViewModel.shortCutEntries.collectLatest(ShortCutEntryCollector(fragment, null))
    }
}
