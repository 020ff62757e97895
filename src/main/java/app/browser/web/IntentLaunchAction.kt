package app.browser.web

import android.content.Intent

/** An app the current page asked to open, and the client that asked. */
class IntentLaunchAction(val client: RocketWebViewClient, val intent: Intent)
