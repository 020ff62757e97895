package dialogs

import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

/**
 * Hands each change of the font size bar to the callback: both values and whether the user moved
 * it.
 */
class FontSizeRangeListener(
    private val callback: (Float, Float, Boolean) -> Unit,
    private val kind: Int,
) : OnRangeChangedListener {
    /** Forwards only the size (the left value), whoever moved the bar. */
    constructor(onSize: (Any?) -> Unit, kind: Int) : this({ value, _, _ -> onSize(value) }, kind)

    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        callback(leftValue, rightValue, isFromUser)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
}
