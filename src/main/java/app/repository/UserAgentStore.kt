package app.repository

/** The type under which the Koin graph keeps the user-agent store (UserAgentRepository). */
interface UserAgentStore
