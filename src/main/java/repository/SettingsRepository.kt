package repository

import app.data.UserAgentFactory
import app.data.UserAgentRepository
import app.entity.UserAgentSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Puts the built-in user agents into the user_agent table on first use. */
class SettingsRepository : KoinComponent {
    private val userAgents: UserAgentRepository by inject()

    suspend fun initialize() {
        @Suppress("UNCHECKED_CAST")
        userAgents.getDao().insertAll(UserAgentFactory.USER_AGENT_SOURCES.invoke() as List<UserAgentSource>)
    }
}
