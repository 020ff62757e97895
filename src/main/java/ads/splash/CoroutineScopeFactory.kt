/*
 * Returns the process lifecycle owner's scope on each invoke, so work launched there follows the
 * app's lifecycle rather than a single screen's.
 */
package ads.splash

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

internal object CoroutineScopeFactory : () -> LifecycleCoroutineScope {
    override fun invoke(): LifecycleCoroutineScope {
        return ProcessLifecycleOwner.get().lifecycleScope
    }
}
