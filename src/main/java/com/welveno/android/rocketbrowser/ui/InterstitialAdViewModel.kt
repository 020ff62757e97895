package com.welveno.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether an interstitial ad is to be shown at the next chance, set when the user opens a page
 * from the home page.
 */
class InterstitialAdViewModel : ViewModel() {
    val showPending = MutableStateFlow(false)

    fun setShowPending(pending: Boolean) {
        showPending.value = pending
    }
}
