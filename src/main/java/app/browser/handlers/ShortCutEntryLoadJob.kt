package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel

class ShortCutEntryLoadJob(private val fragment: BrowserFragment) {
    suspend fun run() {
        // The lazy view model is resolved here. The cast throws if it is not a
        // ShortCutEntryViewModel.
        com.bumptech.glide.d.t((fragment.sourceViewModelLazy.value as ShortCutEntryViewModel).shortCutEntries, ShortCutEntryCollector(fragment, null))
    }
}
