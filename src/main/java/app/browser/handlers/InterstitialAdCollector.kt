package app.browser.handlers

import androidx.lifecycle.viewModelScope
import app.ad.AdClosed
import app.ad.AdEvent
import app.ad.InterstitialAdLoader
import o2.AutoReleaseRegistry
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.launch

class InterstitialAdCollector(
    private val activity: BrowserActivity,
) {
    suspend fun onState(state: AdEvent) {
        // Only AdClosed acts: the next interstitial loads in the view model's scope, then
        // BrowserActionLambda kinds 6 and 7 are registered.
        if (state == AdClosed) {
            val model: InterstitialAdViewModel = activity.interstitialViewModel()
            model.viewModelScope.launch(block = InterstitialAdLoader(model, null))
            AutoReleaseRegistry.register(2, activity,
              BrowserActionLambda(activity, 6), BrowserActionLambda(activity, 7))
        }
    }
}
