/*
 * Sends the user's gender to the login service as a decimal string.
 */
package app.user

suspend fun updateGender(repository: SettingsRepository, gender: Int) =
    repository.loginService.updateUserInfo(mapOf("gender" to gender.toString()))
