/*
 * Hands out the process-wide lifecycleScope from ProcessLifecycleOwner, so each resolution yields
 * a scope tied to the app process rather than to one screen.
 */
package app.di

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LifecycleScopeDefinition :
    Function2<Scope, ParametersHolder, LifecycleCoroutineScope> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LifecycleCoroutineScope {
        return ProcessLifecycleOwner.get().lifecycleScope
    }
}
