/*
 * Sets its height from its measured width and a width:height ratio from setRatio, which is 1:1
 * until set.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container whose height follows its width at the ratio set by setRatio.
 */
class RatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var ratioWidth = 1
    private var ratioHeight = 1

    fun setRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // This is integer math: width 1080 with ratio 16:9 gives 1080 * 9 / 16 = 607. The width
        // part of the ratio is the divisor, so it must not be zero.
        val height = width * ratioHeight / ratioWidth
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
