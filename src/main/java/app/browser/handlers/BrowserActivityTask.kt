package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

/**
 * A browser action run later, once what it waits for has happened (a permission, a settings
 * screen's result, a rewarded ad): kind k runs BrowserActionLambda kind k.
 */
class BrowserActivityTask(private val activity: BrowserActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        BrowserActionLambda(activity, kind).invoke()
    }
}
