/*
 * Outcome of a splash request; success uses code 0 and empty msg.
 */
package adsdk

data class SplashAdResult(val success: Boolean, val code: Int = 0, val msg: String = "")
