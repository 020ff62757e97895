package com.welveno.android.ad.core.splash

import androidx.lifecycle.ViewModel

/**
 * Kept across configuration changes: loadCount counts the splash loads already started, so a
 * recreated launcher goes on to its target instead of requesting again.
 */
class SplashAdViewModel : ViewModel() {
    var loadCount: Int = 0
}
