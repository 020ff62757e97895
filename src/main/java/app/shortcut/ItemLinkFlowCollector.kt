package app.shortcut

import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel

@JvmSynthetic
suspend fun ItemLinkFlowCollector(fragment: ItemLinkShortCutFragment) {
    val viewModel: ShortCutViewModel = fragment.viewModel.value
    // The view model is read once, and its itemLinkFlow is paired with ItemLinkResultCollector for
    // this fragment.
    com.bumptech.glide.d.t(viewModel.itemLinkFlow) { ItemLinkResultCollector(it, fragment) }
}
