package app.ui

import android.content.Context
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/** The dialog that tells why a permission is asked for, shown while the system asks. */
fun explainDialog(context: Context, title: String, message: String): QMUIBaseDialog =
    QMUIDialog.MessageDialogBuilder(context).setTitle(title).setMessage(message).create()

/** Explains denied permissions once more before asking again. */
val explainAgain = com.permissionx.guolindev.callback.ExplainReasonCallback { scope, deniedList ->
    scope.showRequestReasonDialog(deniedList, "需要您允许这些权限才能使用此功能", "确定", "取消")
}
