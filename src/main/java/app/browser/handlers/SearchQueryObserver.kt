/*
 * Loads each non-empty observed string as a URL in the fragment; an empty string is ignored.
 */
package app.browser.handlers

import androidx.lifecycle.Observer
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment

class SearchQueryObserver(
    private val fragment: BrowserFragment,
) : Observer<String> {
    override fun onChanged(value: String) {
        if (value.length > 0) {
            fragment.loadUrl(value, true)
        }
    }
}
