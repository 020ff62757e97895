/*
 * Collects the history flow from the view model and forwards each emitted list, with the fragment,
 * to HistoryListCollector, which puts it in the adapter.
 */
package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import kotlinx.coroutines.flow.collect

@JvmSynthetic
suspend fun HistoryFlowCollector(fragment: HistoryShortCutFragment) {
    val viewModel: ShortCutViewModel = fragment.viewModel.value
    viewModel.historyFlow.collect { HistoryListCollector(it, fragment) }
}
