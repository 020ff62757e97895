/*
 * Sets the session's countFlow to zero; if it is already zero, collectors get nothing new.
 */
package app.di

internal suspend fun ZeroEmitSuspend(owner: UserSession) = owner.countFlow.emit(0)
