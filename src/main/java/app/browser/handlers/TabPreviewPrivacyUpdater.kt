/*
 * Applies one boolean from a collected flow to the tab preview. It sets the privacy background's
 * visibility and the selected or checked state of the buttons, checkbox, label and container all
 * to that value. Then, when the value is true, it switches the activity into privacy mode;
 * otherwise it restores the tabs.
 */
package app.browser.handlers

import app.common.enablePrivacyMode
import e0.setVisible
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment

internal class TabPreviewPrivacyUpdater(
    private val fragment: TabPreviewFragment,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(privacy: Boolean) {
        fragment.previewBinding.privacyBackground.setVisible(privacy)
        fragment.previewBinding.privacyButton.isSelected = privacy
        fragment.previewBinding.normalButton.isSelected = privacy
        fragment.previewBinding.privacyCheckBox.isChecked = privacy
        fragment.previewBinding.tabLabel.isSelected = privacy
        fragment.previewBinding.tabContainer.isSelected = privacy
        if (privacy) {
            fragment.requireActivity().enablePrivacyMode()
        } else {
            fragment.restoreTabs()
        }
    }
}
