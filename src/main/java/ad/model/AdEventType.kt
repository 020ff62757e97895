/*
 * Ad event kinds with fixed integer codes, which are not consecutive.
 */
package ad.model

enum class AdEventType(val value: Int) {
    AdLoaded(1),
    AdError(5),
}
