/*
 * Maps a fixed action code to what a browser fragment does on a click. invoke(Any) casts the
 * argument to a View or a SearchItem based on the code. View actions open favorites, load the
 * hot-search URL with a code-specific parameter, request the camera permission, navigate, reload
 * or toggle a favorite. Search items go straight to the fragment.
 */
package app.browser.handlers

import android.Manifest
import android.view.View
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import app.ui.explainAgain
import app.ui.explainDialog
import entity.SearchItem
import permission.PermissionRequester
import toast.showToast

// Actions 2-11 and 13-18 receive a search item; every other action handles a view click.
class BrowserFragmentActionHandler(private val fragment: BrowserFragment, private val action: Int) : (Any) -> Unit {
    /**
     * If the argument has the wrong type, the cast throws ClassCastException. The first branch
     * lists codes that the else branch would also send to invoke(View).
     */
    override fun invoke(arg: Any) {
        when(action) {
            0, 1, 12, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 -> invoke(arg as View)
            in 2..11, in 13..18 -> onItemClick(arg as SearchItem)
            else -> invoke(arg as View)
        }
    }

    fun invoke(view: View) {
        when(action) {
            // Codes 0 and 19 behave the same and launch favorites with argument 1 and the
            // fragment's context.
            0, 19 -> launcher.FavoritesLauncher.launch(1, fragment.requireContext())
            // Code 12 loads the hot-search URL without setting the interstitial pending flag.
            // Codes 1, 20 and 26 to 28 set that flag, and so does any code that reaches the else
            // branch.
            12 -> fragment.loadUrl(app.ui.actions.UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 0), true)
            1 -> {
                fragment.loadUrl(app.ui.actions.UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 5), true)
                fragment.interstitialAdViewModel.setShowPending(true)
            }
            20 -> {
                fragment.loadUrl(app.ui.actions.UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 1), true)
                fragment.interstitialAdViewModel.setShowPending(true)
            }
            21 -> {
                // The explanation dialog is stored in fragment.loadingDialog and shown before the
                // camera request starts. explainAgain handles the requester's explain-reason
                // callback, and ScanResultCallback receives the outcome.
                explainDialog(fragment.requireContext(), "相机权限", "获取相机权限是为了实现扫一扫功能").also { fragment.loadingDialog = it }.show()
                val request = PermissionRequester(fragment).permissions(Manifest.permission.CAMERA)
                request.explainReasonCallback = explainAgain
                request.request(ScanResultCallback(fragment))
            }
            // Codes 22 and 23 cast browserDelegate to BrowserActivity, which throws if the
            // delegate is another type. They differ only in the flag passed to navigate.
            22 -> {
                (fragment.browserDelegate as BrowserActivity).navigate(true)
            }
            23 -> {
                (fragment.browserDelegate as BrowserActivity).navigate(false)
            }
            24 -> {
                // Reads the current value of NetworkMonitor.isConnected. When it is false, the
                // page is not reloaded and only a toast is shown.
                if (network.NetworkMonitor.isConnected.value) {
                    fragment.reloadPage()
                } else {
                    fragment.showToast("网络不给力")
                }
            }
            25 -> {
                fragment.toggleFavorite()
            }
            26, 27 -> {
                fragment.loadUrl(app.ui.actions.UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 4), true)
                fragment.interstitialAdViewModel.setShowPending(true)
            }
            28 -> {
                fragment.loadUrl(app.ui.actions.UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 5), true)
                fragment.interstitialAdViewModel.setShowPending(true)
            }
            else -> {
                // Codes below 0 or above 28 land here and act like codes 1 and 28. Codes 2 to 11
                // and 13 to 18 reach this branch only if invoke(View) is called directly.
                fragment.loadUrl(app.ui.actions.UrlBuilder.appendParams(BrowserFragment.defaultSpec, fragment.hotSearchUrl, 5), true)
                fragment.interstitialAdViewModel.setShowPending(true)
            }
        }
    }

    fun onItemClick(data: SearchItem) {
        // The search item is passed to the fragment unchanged.
        fragment.openSearchItem(data)
    }
}
