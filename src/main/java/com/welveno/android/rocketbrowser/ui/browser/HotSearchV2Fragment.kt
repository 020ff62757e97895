package com.welveno.android.rocketbrowser.ui.browser

import androidx.fragment.app.Fragment

/**
 * A hot-search page of the browser home; CallbackLambda kind 15 is its "more" click.
 */
class HotSearchV2Fragment : Fragment()
