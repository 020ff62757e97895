/*
 * Handles the VIP dialog's result code. block runs first. A 200 records vipDialogShowed, so the
 * DialogNode stops being ready. Every code then skips the node.
 */
package app.workflow

import com.welveno.android.ad.repository.localcache.AdLocalCache
import app.ui.actions.ClickAction

class VipResultHandler(
    val block: ClickAction,
    val node: DialogNode,
    val workFlow: WorkFlow
) : ((Int) -> Unit) {
    val skipIfFailed: Boolean = true

    override fun invoke(code: Int) {
        block(code)
        if (code == 200) {
            AdLocalCache.vipDialogShowed = true
            node.skipNode(workFlow)
        } else if (skipIfFailed) {
            node.skipNode(workFlow)
        }
    }
}
