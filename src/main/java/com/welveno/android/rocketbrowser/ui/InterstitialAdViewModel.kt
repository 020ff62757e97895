package com.welveno.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import app.ad.AdEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether an interstitial ad is to be shown at the next chance, set when the user opens a page
 * from the home page.
 */
class InterstitialAdViewModel : ViewModel() {
    val showPending = MutableStateFlow(false)

    /** What happened to the interstitial shown last. */
    val adEvents = MutableSharedFlow<AdEvent>(extraBufferCapacity = 1)

    fun setShowPending(pending: Boolean) {
        showPending.value = pending
    }
}
