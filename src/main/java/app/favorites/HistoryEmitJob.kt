/*
 * Suspends until the history view model's retryTrigger accepts the keyword, which is passed on
 * unchanged.
 */
package app.favorites

import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel

class HistoryEmitJob(
    private val viewModel: BrowserHistoryViewModel,
    private val keyword: String
) {
    suspend fun run() {
        viewModel.retryTrigger.emit(keyword)
    }
}
