/*
 * The "go on" handle that a dialog node hands to its dialog's actions: dismisses the dialog when
 * one is set, then moves the workflow past the node, unless the workflow has already left it.
 */
package app.workflow

import android.app.Dialog

class DialogNodeCallback(
    val node: DialogNode,
    val workFlow: WorkFlow
) : () -> Unit {
    var dialog: Dialog? = null

    override fun invoke() {
        dialog?.dismiss()
        if (workFlow.currentNode === node) {
            node.skipNode(workFlow)
        }
    }
}
