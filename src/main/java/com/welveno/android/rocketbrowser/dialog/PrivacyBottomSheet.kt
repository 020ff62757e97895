package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * The privacy bottom sheet, which CallbackLambda kind 10 dismisses.
 */
class PrivacyBottomSheet(context: Context) : QMUIBottomSheet(context)
