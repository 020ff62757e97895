package com.welveno.android.rocketbrowser.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.ui.actions.QRCodeDialogClickAction
import com.ytkj.ytkjbrowser.R

/**
 * Customer-service QR code: close only dismisses, the action button runs onActionListener and then dismisses.
 */
class CustomerQRCodeDialog(context: Context, val onActionListener: () -> Unit) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_customer_qr_code)
        val close = QRCodeDialogClickAction(this, 0)
        val action = QRCodeDialogClickAction(this, 1)
        findViewById<View>(R.id.btn_close).setOnClickListener { close(it) }
        findViewById<View>(R.id.btn_action).setOnClickListener { action(it) }
    }
}
