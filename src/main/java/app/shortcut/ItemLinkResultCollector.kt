/*
 * Turns one item link Result into the fragment's list. On success it rebuilds fragment.items from
 * the shortcuts of the category whose id equals fragment.categoryId; on error it toasts the error
 * message.
 */
package app.shortcut

import com.welveno.android.repository.network.Result
import com.welveno.android.repository.uidata.ShortCutUIData
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import toast.ToastUtil

@JvmSynthetic
suspend fun ItemLinkResultCollector(
    result: Result<*>,
    fragment: ItemLinkShortCutFragment,
) {
    if (result is Result.Success) {
        val data = result.data as List<ShortCutUIData>
        // Cleared first so each emission replaces the list rather than appending; for example, two
        // categories with only one matching and holding 3 shortcuts leave exactly 3 items.
        fragment.items.clear()
        // 只保留当前分类下的快捷方式
        for (item in data) {
            if (item.category.id == fragment.categoryId) {
                for (shortcut in item.shortCutList) {
                    fragment.items.add(shortcut)
                }
            }
        }

        fragment.mItemLinkShortCutAdapter.setList(fragment.items)
    } else if (result is Result.Error) {
        ToastUtil.showErrorToast(fragment, result.error.errorMessage)
    }
}
