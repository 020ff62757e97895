package app.ad

/** What happened to the browser's interstitial ad. */
sealed interface AdEvent

/** The interstitial was closed (or none could be shown). */
object AdClosed : AdEvent
