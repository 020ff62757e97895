// Stand-in for the Pangle ad SDK's ad request (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

class AdSlot private constructor(
    val codeId: String,
    val expressWidth: Int,
    val expressHeight: Int,
    val imageWidth: Int,
    val imageHeight: Int,
    val mediationAdSlot: MediationAdSlot?
) {
    class Builder {
        private var codeId = ""
        private var expressWidth = 0
        private var expressHeight = 0
        private var imageWidth = 0
        private var imageHeight = 0
        private var mediationAdSlot: MediationAdSlot? = null

        fun setCodeId(codeId: String) = apply { this.codeId = codeId }
        /**
         * Whole-number sizes here; the SDK's builder takes the express view size as float dp
         * values.
         */
        fun setExpressViewAcceptedSize(width: Int, height: Int) = apply { expressWidth = width; expressHeight = height }
        fun setImageAcceptedSize(width: Int, height: Int) = apply { imageWidth = width; imageHeight = height }
        fun setMediationAdSlot(slot: MediationAdSlot) = apply { mediationAdSlot = slot }
        fun build() = AdSlot(codeId, expressWidth, expressHeight, imageWidth, imageHeight, mediationAdSlot)
    }
}
