package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * The link shortcut bottom sheet, which CallbackLambda kind 9 dismisses.
 */
class LinkShortCutBottomSheet(context: Context) : QMUIBottomSheet(context)
