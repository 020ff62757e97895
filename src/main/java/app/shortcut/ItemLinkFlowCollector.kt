/*
 * Collects the item link flow from the view model; each emitted Result goes, with the fragment, to
 * ItemLinkResultCollector, which updates the list or shows an error.
 */
package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import kotlinx.coroutines.flow.collect

@JvmSynthetic
suspend fun ItemLinkFlowCollector(fragment: ItemLinkShortCutFragment) {
    val viewModel: ShortCutViewModel = fragment.viewModel.value
    viewModel.itemLinkFlow.collect { ItemLinkResultCollector(it, fragment) }
}
