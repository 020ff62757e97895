package app.ad

import app.user.UserDataSource

/**
 * Hands the request interceptor the session store, whose token goes with every request.
 */
class UserSessionStore(val dataSource: UserDataSource) : SessionStore
