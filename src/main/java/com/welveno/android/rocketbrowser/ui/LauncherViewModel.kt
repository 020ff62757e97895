package com.welveno.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel

/**
 * View model of the launcher screen (a factory of the Koin graph).
 */
class LauncherViewModel : ViewModel()
