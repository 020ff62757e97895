/*
 * Splash-ad completion action that releases the activity's orientation lock and either installs
 * the close listener or dismisses the ad.
 */
package app.browser.handlers

import adsdk.AdPresenter
import android.content.pm.ActivityInfo
import callbacks.Callbacks
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

class OrientationLambda private constructor(
    private val type: Int,
    private val controller: AdPresenter,
    private val activity: BrowserActivity
) : Function0<Unit> {

    /**
     * The two public constructors take the same arguments in opposite order. The order alone
     * selects type 0 or 1.
     */
    constructor(controller: AdPresenter, activity: BrowserActivity) : this(0, controller, activity)

    constructor(activity: BrowserActivity, controller: AdPresenter) : this(1, controller, activity)

    override fun invoke() {
        when (type) {
            0 -> {
                controller.setListener(Callbacks.onAdClosed)
                // SCREEN_ORIENTATION_UNSPECIFIED hands orientation back to the
                // system.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            }
            else -> {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                controller.dismiss()
            }
        }
    }
}
