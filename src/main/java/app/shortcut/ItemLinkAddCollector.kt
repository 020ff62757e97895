/*
 * Adds a shortcut by the item's id through the view model. On success it shows a toast; on error
 * it shows an error toast and logs the message.
 */
package app.shortcut

import com.welveno.android.repository.network.Result
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import model.ShortCutItem
import log.Logger
import toast.ToastUtil

@JvmSynthetic
suspend fun ItemLinkAddCollector(
    fragment: ItemLinkShortCutFragment,
    item: ShortCutItem,
) {
    val viewModel = fragment.viewModel.value
    val result = viewModel.addShortCut(item.id)
    // Unlike the history variant, no refresh follows a successful add.
    if (result is Result.Success) {
        ToastUtil.showToast(fragment, "添加成功")
    } else if (result is Result.Error) {
        ToastUtil.showErrorToast(fragment, "添加失败")
        Logger.log("error , ${result.error.errorMessage}")
    }
}
