// Stand-in for the Pangle ad SDK's mediation manager of a splash ad (com.bytedance.sdk.openadsdk.mediation).
package com.bytedance.sdk.openadsdk.mediation.manager

class MediationSplashManager(val bestEcpm: MediationAdEcpmInfo?) {
    var destroyed = false
        private set

    fun destroy() {
        destroyed = true
    }
}
