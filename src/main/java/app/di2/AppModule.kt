@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import android.app.Application
import android.content.Context
import com.welveno.android.rocketbrowser.App
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Declares the application context as a singleton. With [kind] 0 it is declared as
 * [Application] and also bound to [Context]; any other kind declares it as [Context] only.
 */
@OptIn(KoinInternalApi::class)
class AppModule(
    app: App,
    @JvmField val kind: Int,
) : (Module) -> Unit {
    /**
     * Holds the App as a plain Context; the kind-0 branch casts it back to Application when the
     * singleton is created.
     */
    @JvmField
    val context: Context = app

    fun defineModule(module: Module) {
        val scopeQualifier = ScopeRegistry.rootScopeQualifier
        // The local copy is what the lambdas capture, so they hold the context rather than this
        // module.
        val context = context
        when (kind) {
            0 -> {
                val definition = BeanDefinition(
                    scopeQualifier,
                    Application::class,
                    null,
                    { context as Application },
                    Kind.Singleton
                )
                val factory = SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }
                // The factory is added to the eager instances only when the module is created at start; the Context mapping
                // below is put either way.
                if (module._createdAtStart) {
                    module.eagerInstances.add(factory)
                }
                // Also bind the definition to Context
                val secondaryType = Context::class
                definition.secondaryTypes = definition.secondaryTypes + secondaryType
                val mapping = indexKey(secondaryType, null, definition.scopeQualifier)
                // The Context key maps to the same factory object as the Application key, so one
                // singleton serves both types.
                module.mappings.put(mapping, factory)
            }

            else -> {
                val factory = SingleInstanceFactory(
                    BeanDefinition(
                        scopeQualifier,
                        Context::class,
                        null,
                        { context },
                        Kind.Singleton
                    )
                ).also { module.indexPrimaryType(it) }
                if (module._createdAtStart) {
                    module.eagerInstances.add(factory)
                }
            }
        }
    }

    override fun invoke(module: Module) {
        defineModule(module)
    }
}
