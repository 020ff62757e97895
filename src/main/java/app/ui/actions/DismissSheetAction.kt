package app.ui.actions

import android.app.Dialog
import android.view.View

/** A click on a bottom sheet's cancel footer: the sheet closes. */
class DismissSheetAction(private val sheet: Dialog, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = sheet.dismiss()
}
