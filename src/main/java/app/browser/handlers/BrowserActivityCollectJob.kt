package app.browser.handlers

import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity

class BrowserActivityCollectJob(private val activity: BrowserActivity) {

    suspend fun run() {
        // The collector is built fresh on each run and bound to this activity.
        com.bumptech.glide.d.t(activity.getViewModel().events, ActivityEventCollector(activity, null))
    }
}
