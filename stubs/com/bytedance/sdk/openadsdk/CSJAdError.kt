// Stand-in for the Pangle ad SDK's load error (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk

class CSJAdError(val code: Int, val msg: String)
