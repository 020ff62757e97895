package dialogs

import android.view.View
import com.welveno.android.rocketbrowser.databinding.LayoutMenuFontSizeBinding
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet

/**
 * The font size menu's step buttons (the sheet's or the mine page dialog's): kind 0 makes the text
 * one step smaller, any other kind one step larger.
 */
class FontSizeSheetAction(private val binding: LayoutMenuFontSizeBinding, private val kind: Int) : (View) -> Unit {
    constructor(sheet: FontSizeBottomSheet, kind: Int) : this(sheet.binding, kind)

    override fun invoke(view: View) {
        val seekBar = binding.fontSizeSeekBar
        val step = if (kind == 0) -STEP else STEP
        seekBar.setProgress(seekBar.value + step)
    }

    companion object {
        const val STEP = 10f
    }
}
