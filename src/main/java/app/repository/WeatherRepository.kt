package app.repository

/** The type under which the Koin graph registers the user-agent repository (UserAgentRepository). */
interface WeatherRepository
