package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2

/**
 * A rounded image whose height follows its width at the ratio set by setRatio (a tab's preview).
 */
class QMUIAspectRatioRadiusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : QMUIRadiusImageView2(context, attrs) {
    private var ratioWidth = 1
    private var ratioHeight = 1

    fun setRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = width * ratioHeight / ratioWidth
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
