package app.account

/**
 * Registered in the Koin graph beside AccountRepository; no caller reads a member of it.
 */
class AuthStore
