package com.welveno.android.rocketbrowser.dialog

import android.app.Dialog
import android.content.Context

/**
 * A plain dialog whose content view the caller sets.
 */
class CustomDialog(context: Context) : Dialog(context)
