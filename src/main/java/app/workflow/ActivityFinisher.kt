/*
 * Ends the workflow by calling onWorkFlowFinished on callback, which must be a BrowserActivity.
 */
package app.workflow

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

class ActivityFinisher(
    val callback: DialogCallback,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        (callback as BrowserActivity).onWorkFlowFinished()
    }
}
