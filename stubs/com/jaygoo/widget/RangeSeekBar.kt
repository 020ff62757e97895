// Stand-in for RangeSeekBar (com.jaygoo.widget, served on JitPack only): a single-thumb SeekBar over a float range.
package com.jaygoo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.roundToInt

interface OnRangeChangedListener {
    fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean)
    fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean)
    fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean)
}

open class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val seekBar = AppCompatSeekBar(context)
    var minProgress = 0f
        private set
    var maxProgress = 100f
        private set
    private var listener: OnRangeChangedListener? = null

    init {
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.max = 1000
        // With one thumb here, each callback gives the same value as leftValue and rightValue, and
        // isLeft is always true; the library's range mode has two thumbs and reports each on its
        // own.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val value = valueOf(progress)
                listener?.onRangeChanged(this@RangeSeekBar, value, value, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.onStartTrackingTouch(this@RangeSeekBar, true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onStopTrackingTouch(this@RangeSeekBar, true)
            }
        })
    }

    private fun valueOf(progress: Int) = minProgress + (maxProgress - minProgress) * progress / seekBar.max

    fun setRange(min: Float, max: Float) {
        minProgress = min
        maxProgress = max
        // A hundredth a step, so that a whole value set is read back whole.
        seekBar.max = ((max - min) * 100).roundToInt().coerceAtLeast(1)
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    fun setProgress(value: Float) {
        val clamped = value.coerceIn(minProgress, maxProgress)
        seekBar.progress = ((clamped - minProgress) / (maxProgress - minProgress) * seekBar.max).roundToInt()
    }

    /** The current value in the range. */
    val value: Float
        get() = valueOf(seekBar.progress)
}
