// Stand-in for the Pangle ad SDK's mediation request options (com.bytedance.sdk.openadsdk.mediation).
package com.bytedance.sdk.openadsdk.mediation.ad

class MediationAdSlot private constructor(
    val splashShakeButton: Boolean,
    val splashPreLoad: Boolean,
    val muted: Boolean,
    val volume: Float,
    val bidNotify: Boolean
) {
    class Builder {
        private var splashShakeButton = false
        private var splashPreLoad = false
        private var muted = false
        private var volume = 1f
        private var bidNotify = false

        fun setSplashShakeButton(value: Boolean) = apply { splashShakeButton = value }
        fun setSplashPreLoad(value: Boolean) = apply { splashPreLoad = value }
        fun setMuted(value: Boolean) = apply { muted = value }
        fun setVolume(value: Float) = apply { volume = value }
        fun setBidNotify(value: Boolean) = apply { bidNotify = value }
        fun build() = MediationAdSlot(splashShakeButton, splashPreLoad, muted, volume, bidNotify)
    }
}
