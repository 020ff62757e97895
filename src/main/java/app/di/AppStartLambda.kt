/*
 * Turns a dark-mode lookup on the app's config source into a suspend function of a coroutine
 * scope, and never reads the scope itself.
 */
package app.di

import com.welveno.android.rocketbrowser.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class AppStartLambda(private val app: App) : suspend (CoroutineScope) -> Int {
    // Reads the current dark mode setting once
    override suspend fun invoke(scope: CoroutineScope): Int = app.configSource.darkModeFlow().first()
}
