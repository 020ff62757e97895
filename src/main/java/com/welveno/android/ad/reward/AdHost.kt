package com.welveno.android.ad.reward

/**
 * The host side of a reward ad being shown: the listener that is told whether the reward was
 * earned or given up.
 */
object AdHost {
    var rewardListener: RewardListener? = null
}

interface RewardListener {
    fun onRewardDone()

    fun onGiveUp(code: Int)
}
