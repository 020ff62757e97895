/*
 * Mirrors each emitted Boolean onto the toolbar button's selected state, and makes the button
 * visible on every emission whatever the value.
 */
package app.browser.handlers

import android.view.View
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

class ToolbarSelectionCollector(private val fragment: BrowserFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isSelected: Boolean) {
        fragment.binding.btnCollect.setSelected(isSelected)
        fragment.binding.btnCollect.setVisibility(View.VISIBLE)
    }
}
