/*
 * Emits the keyword into the favorites view model's retryTrigger, suspending until the emission is
 * accepted.
 */
package app.favorites

import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel

class FavoritesEmitJob(
    private val viewModel: FavoritesViewModel,
    private val keyword: String
) {
    suspend fun run() {
        viewModel.retryTrigger.emit(keyword)
    }
}
