/*
 * Action run with a splash-ad dialog that either retries loading the ad, or closes the dialog and
 * ends the ad session for its slot. Argument order in the paired constructors picks the branch.
 */
package app.browser.handlers

import actions.RetryAction
import adsdk.AdLoader
import android.app.Dialog
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import app.ui.actions.ClickAction
import splash.SplashAdResult
import splash.SplashAdRetry
import splash.SplashAdRetryCallback

class DialogDismissLambda private constructor(
    private val type: Int,
    private val presenter: SplashAdResult,
    private val activity: BrowserActivity
) : Function1<Dialog, Unit> {

    constructor(presenter: SplashAdResult, activity: BrowserActivity) : this(0, presenter, activity)

    constructor(activity: BrowserActivity, presenter: SplashAdResult) : this(1, presenter, activity)

    override fun invoke(dialog: Dialog) {
        when (type) {
            0 -> {
                // The dialog stays open in this branch. It travels inside ClickAction, which
                // SplashAdRetry bundles with the session and slot before AdLoader.load is called
                // with the session's key.
                val block = ClickAction(2, dialog, activity)
                val session = presenter.session
                val retry = SplashAdRetry(block, session, presenter.slot)
                AdLoader.load(2, session.key, RetryAction(retry, 2), SplashAdRetryCallback(retry, 0))
            }
            else -> {
                // The dialog is closed before the session is finished for the presenter's slot.
                dialog.dismiss()
                presenter.session.finish(presenter.slot)
            }
        }
    }
}
