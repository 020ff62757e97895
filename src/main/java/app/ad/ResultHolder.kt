package app.ad

import app.user.UserDataSource

/**
 * Hands the request interceptor the session store, whose token goes with every request.
 */
class ResultHolder(val dataSource: UserDataSource) : AdPrivacyProvider
