/*
 * Loads a splash ad for an activity, giving the ad or a failure code.
 */
package ads

import ads.splash.SplashAd
import android.app.Activity

interface SplashAdSource {
    suspend fun loadAd(activity: Activity): AdLoadResult<SplashAd>
}
