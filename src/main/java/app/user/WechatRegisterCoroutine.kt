/*
 * Forwards a code to the login service's wechatRegister call and returns its result.
 */
package app.user

suspend fun wechatRegister(repository: SettingsRepository, code: String) =
    repository.loginService.wechatRegister(code)
