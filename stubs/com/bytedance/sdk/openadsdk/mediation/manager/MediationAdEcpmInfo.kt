// Stand-in for the Pangle ad SDK's winning-bid info (com.bytedance.sdk.openadsdk.mediation).
package com.bytedance.sdk.openadsdk.mediation.manager

class MediationAdEcpmInfo(val sdkName: String?, val ecpm: String)
