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
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        callback(leftValue, rightValue, isFromUser)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
}
