package app.dao

/** The user-agent DAO under the name its Kotlin callers use. */
typealias ConfigSource = dao.UserAgentDao
