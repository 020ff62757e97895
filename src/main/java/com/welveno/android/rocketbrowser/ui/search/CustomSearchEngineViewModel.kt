package com.welveno.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel

/** View model of CustomSearchEngineActivity (Koin factory); the screen keeps no state yet. */
class CustomSearchEngineViewModel : ViewModel()
