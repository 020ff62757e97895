/*
 * States of the splash ad, held by SplashAdManager.adState. A loaded ad is ads.splash.AdWrapper.
 */
package splashad

interface SplashAdState

object SplashStateIdle : SplashAdState {
    override fun toString() = "Idle"
}

object SplashStateLoading : SplashAdState {
    override fun toString() = "Loading"
}

object SplashStateShowing : SplashAdState {
    override fun toString() = "Showing"
}

object SplashStateFinished : SplashAdState {
    override fun toString() = "Finished"
}
