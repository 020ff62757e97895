package app.explorer.apps

import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment
import flows.FlowWrapper
import views.setEmptyVisible
import x9.m0_2

suspend fun AppFilesCollector(fragment: ApplicationFilesFragment) {
    val viewModel = fragment.viewModel
    val category = fragment.category
    // 文件列表
    val files = com.bumptech.glide.d.I(
        com.bumptech.glide.d.i0(viewModel.files, FilesByCategoryTransform(null, category, viewModel)),
        m0_2.b
    )
    com.bumptech.glide.d.t(FlowWrapper(files, 18)) { list ->
        val emptyViewGroup = fragment.binding.emptyView.root
        // This runs on every emission, so the empty view hides again once files arrive and shows
        // only for an empty list.
        setEmptyVisible(emptyViewGroup, list.isEmpty())
        fragment.adapter.submitList(list)
    }
}
