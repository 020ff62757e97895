/*
 * Shows a bottom sheet with buttons to decrease and increase the font size and a range seek bar.
 * Seek bar changes reach the caller's callback through FontSizeRangeListener. The two buttons
 * share FontSizeSheetAction and differ only in its second argument: 0 for decrease and 1 for
 * increase.
 */
package com.welveno.android.rocketbrowser.dialog

import android.view.View
import com.welveno.android.rocketbrowser.databinding.LayoutMenuFontSizeBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.ytkj.ytkjbrowser.R
import dialogs.FontSizeRangeListener
import dialogs.FontSizeSheetAction
import e0.CoroutineLaunchers

class FontSizeBottomSheet(context: BaseActivity, onProgressChangedListener: (leftValue: Float, rightValue: Float, fromUser: Boolean) -> Unit) :
    QMUIBottomSheet(context, 0) {
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding exists
     * before init uses it.
     */
    val binding = LayoutMenuFontSizeBinding.inflate(layoutInflater)

    init {
        val root = binding.root
        addContentView(root)
        setCanceledOnTouchOutside(true)
        setRadius(CoroutineLaunchers.pxFromDp(24, context))
        setSkinManager(QMUISkinManager.defaultInstance(context))

        CoroutineLaunchers.onClick(binding.btnFontDecrease, FontSizeSheetAction(this, 0))

        CoroutineLaunchers.onClick(binding.btnFontIncrease, FontSizeSheetAction(this, 1))

        binding.fontSizeSeekBar.setOnRangeChangedListener(FontSizeRangeListener(onProgressChangedListener, 1))

        // The listener is attached before the starting position of 100 is set.
        binding.fontSizeSeekBar.setProgress(100.0f)

        // btn_cancel is found by id and may be absent, in which case no cancel handler is
        // attached.
        root.findViewById<View>(R.id.btn_cancel)
            ?.let {
                CoroutineLaunchers.onClick(it) {
                    dismiss()
                }
            }
    }
}
