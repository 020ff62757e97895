package app.ad

/**
 * The session store as the Koin graph declares it; ResultHolder is the app's one.
 */
interface AdPrivacyProvider
