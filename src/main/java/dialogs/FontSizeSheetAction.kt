package dialogs

import android.view.View
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet

/**
 * The font size sheet's step buttons: kind 0 makes the text one step smaller, any other kind one
 * step larger.
 */
class FontSizeSheetAction(private val sheet: FontSizeBottomSheet, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val seekBar = sheet.binding.fontSizeSeekBar
        val step = if (kind == 0) -STEP else STEP
        seekBar.setProgress(seekBar.value + step)
    }

    companion object {
        const val STEP = 10f
    }
}
