package callbacks

import app.file.renameFile
import com.welveno.android.rocketbrowser.dialog.SingleEditDialog
import com.welveno.android.rocketbrowser.ui.BaseActivity
import toast.ToastUtil
import java.io.File

/**
 * Renames the file to the name entered in a SingleEditDialog. On success the dialog closes and
 * onRenamed runs; an unchanged name just closes it, and a failed rename keeps it open.
 */
class SingleEditCallback(
    private val activity: BaseActivity,
    private val file: File,
    private val onRenamed: () -> Unit
) : (SingleEditDialog, String?, String) -> Unit {
    override fun invoke(dialog: SingleEditDialog, oldName: String?, newName: String) {
        if (newName == oldName) {
            dialog.dismiss()
        } else if (renameFile(file, activity, newName) {}) {
            dialog.dismiss()
            onRenamed()
        } else {
            ToastUtil.showToast(activity, "重命名失败")
        }
    }
}
