/*
 * A loaded ad that its screen releases when it goes.
 */
package adsdk

interface LoadedAd {
    fun destroy()
}
