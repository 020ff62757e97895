/*
 * Turns an integer kind into one browser-screen action for a BrowserFragment, usable as a function
 * value. For kinds 0 and 7, invoke builds and returns an object: a web client for the host
 * activity, or a hot-news adapter wired to item clicks. For every other kind, invoke runs
 * handleAction and returns Unit. handleAction loads a hot-search URL and flags an interstitial ad
 * as pending, opens the code scanner, or requests location.
 */
package app.browser.handlers

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.ui.actions.ListItemClickListener
import app.ui.actions.UrlBuilder
import app.browser.web.BrowserWebClient
import app.explorer.apps.LocationClient
import com.welveno.android.rocketbrowser.ui.CodeScanActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.adapter.HomeHotNewsAdapter

class BrowserActionHandler(
    private val fragment: BrowserFragment,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kinds 1 and 4 build the same URL, as do kinds 2 and 5. Between branches only the last
     * argument to appendParams differs, and in each branch loadUrl is called before
     * setShowPending.
     */
    fun handleAction() {
        when (kind) {
            1 -> {
                fragment.loadUrl(UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 5), true)
                fragment.interstitialAdViewModel.setShowPending(true)
            }
            2 -> {
                fragment.loadUrl(UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 4), true)
                fragment.interstitialAdViewModel.setShowPending(true)
            }
            3 -> {
                fragment.loadUrl(UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 1), true)
                fragment.interstitialAdViewModel.setShowPending(true)
            }
            4 -> {
                fragment.loadUrl(UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 5), true)
                fragment.interstitialAdViewModel.setShowPending(true)
            }
            5 -> {
                fragment.loadUrl(UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 4), true)
                fragment.interstitialAdViewModel.setShowPending(true)
            }
            6 -> {
                // The scan is started through the fragment's resultLauncher, and requireContext
                // throws if the fragment is not attached.
                fragment.resultLauncher.launch(Intent(fragment.requireContext(), CodeScanActivity::class.java))
            }
            else -> {
                // Any unlisted kind, including 0 and 7 when handleAction is called directly, binds
                // LocationClient to this fragment, then launches it.
                val manager = LocationClient.locationManager()
                val context: Context = fragment.requireContext()
                manager.requestLocation(context, fragment, true)
                LocationClient.locationManager().refresh()
            }
        }
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity: FragmentActivity = fragment.requireActivity()
                return BrowserWebClient(activity)
            }
            7 -> {
                val adapter = HomeHotNewsAdapter()
                // The click listener is given the adapter it belongs to and the fragment it acts
                // on.
                adapter.setOnItemClickListener(ListItemClickListener(1, adapter, fragment))
                return adapter
            }
            else -> handleAction()
        }
        return Unit
    }
}
