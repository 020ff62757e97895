/*
 * Wraps the activity's defaultViewModelProviderFactory in a function object, reading the property
 * anew on each invoke.
 */
package app.ui.action

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
