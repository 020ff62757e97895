package app.browser.web

import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentActivity

/** The browser's chrome client, with the platform's default dialogs and progress. */
class BrowserWebClient(val activity: FragmentActivity) : WebChromeClient()
