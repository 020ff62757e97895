/*
 * Produces the owner for view-model or scope lookups on an activity, picked by kind: kinds 2 and 3
 * yield a Koin Scope, and any other kind yields the activity's ViewModelStore. Kind 2 keeps its
 * Scope inside a ScopeHandlerViewModel that is built from a nested OwnerProducer of kind 4 and a
 * CreationExtrasProducer of kind 2, so the scope lives as long as the activity's view-model store.
 */
package app.ui.action

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import org.koin.android.ext.android.getKoin
import org.koin.core.component.getScopeId
import org.koin.core.qualifier.TypeQualifier
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.ScopeHandlerViewModel
import org.koin.core.scope.Scope

internal class OwnerProducer(
    private val activity: ComponentActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when(kind) {
        2 -> activity.resolveScope()
        3 -> activity.resolveScope()
        else -> activity.resolveStore()
    }

    /**
     * Every kind that reaches here, including kind 4 from the kind 2 path, gets the same
     * viewModelStore.
     */
    private fun ComponentActivity.resolveStore(): ViewModelStore {
        when (kind) {
            0 -> return viewModelStore
            1 -> return viewModelStore
            else -> {
                return viewModelStore
            }
        }
    }

    private fun ComponentActivity.resolveScope(): Scope {
        when (kind) {
            2 -> {
                // Both scope kinds need the activity to implement AndroidScopeComponent; otherwise
                // error throws IllegalStateException.
                if (this !is AndroidScopeComponent) error("Activity should implement AndroidScopeComponent")
                @Suppress("UNCHECKED_CAST")
                val scopeHandler = ViewModelLazy(
                    ScopeHandlerViewModel::class,
                    OwnerProducer(this@resolveScope, 4) as () -> ViewModelStore,
                    DefaultViewModelFactoryGetter(this),
                    CreationExtrasProducer(this@resolveScope, 2)
                ).value
                // The scope is created only when the handler holds none, so later calls that get
                // the same view model back return the stored scope.
                if (scopeHandler.scope == null) {
                    scopeHandler.scope = getKoin()
                        .createScope(getScopeId(), TypeQualifier(this::class), null)
                }
                return scopeHandler.scope!!
            }
            else -> {
                if (this !is AndroidScopeComponent) error("Activity should implement AndroidScopeComponent")
                // Kind 3 returns the scope getScopeOrNull finds, or else one from
                // Koin.createScope, and unlike kind 2 it stores nothing.
                return getKoin().getScopeOrNull(getScopeId())
                    ?: getKoin().createScope(getScopeId(), TypeQualifier(this::class), this)
            }
        }
    }
}
