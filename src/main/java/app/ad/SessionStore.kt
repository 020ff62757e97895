package app.ad

/**
 * The session store as the Koin graph declares it; UserSessionStore is the app's one.
 */
interface SessionStore
