package com.welveno.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel

/**
 * The view model that the Koin graph hands to StubActivity's screens; they keep no state of their own.
 */
class StubViewModel : ViewModel()
