/*
 * Handles both ends of a code scan for a BrowserFragment. As a ConfirmCallback, it dismisses any
 * loading dialog and, when confirmed, runs BrowserActionHandler kind 6 in the fragment's
 * lifecycleScope to open the scanner. As an ActivityResultCallback, it reads the scannedText extra
 * from the result and searches with it.
 */
package app.browser.handlers

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.callback.ConfirmCallback
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

class ScanResultCallback(
    private val fragment: BrowserFragment,
) : ConfirmCallback, ActivityResultCallback<ActivityResult> {
    override fun onResult(confirmed: Boolean) {
        val dialog: Dialog? = fragment.loadingDialog
        // The dialog closes whether or not the user confirmed.
        if (dialog != null) {
            dialog.dismiss()
        }
        if (confirmed) {
            fragment.lifecycleScope.launch { BrowserActionHandler(fragment, 6)() }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Cancelled scans and missing or blank text start no search.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val scannedText: String? = data?.getStringExtra("scannedText")
            if (scannedText != null && !scannedText.isBlank()) {
                fragment.startSearch(scannedText)
            }
        }
    }
}
