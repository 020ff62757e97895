/*
 * Ad placements, each mapped to a fixed string value such as splash.
 */
package ad.model

enum class AdPlacement(val value: String) {
    Splash("splash"),
    ReSplash("reSplash"),
}
