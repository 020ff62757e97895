package app.user

/**
 * Sends the user's birth date to the login service.
 */
suspend fun updateBirth(repository: SettingsRepository, birth: String) =
    repository.loginService.updateUserInfo(mapOf("birth" to birth))
