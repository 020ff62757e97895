package app.di2

import android.app.Application
import android.content.Context
import b9.z_2
import com.bumptech.glide.f
import com.welveno.android.rocketbrowser.App

/**
 * Declares the application context as a singleton. With [kind] 0 it is declared as
 * [Application] and also bound to [Context]; any other kind declares it as [Context] only.
 */
class AppModule(
    app: App,
    @JvmField val kind: Int,
) : (kb.a_2) -> Unit {
    /**
     * Holds the App as a plain Context; the kind-0 branch casts it back to Application when the
     * singleton is created.
     */
    @JvmField
    val context: Context = app

    fun defineModule(module: kb.a_2) {
        val scopeQualifier = nb.a_2.e
        // The local copy is what the lambdas capture, so they hold the context rather than this
        // module.
        val context = context
        when (kind) {
            0 -> {
                val definition = gb.a_2(
                    scopeQualifier,
                    Application::class,
                    { _: ob.a_2, _: lb.a_2 -> context as Application },
                    gb.b.Singleton
                )
                val factory: ib.c = c0.b.f(definition, module)
                // The factory is added to module.c only when module.a is true; the Context mapping
                // below is put either way.
                if (module.a) {
                    module.c.add(factory)
                }
                // Also bind the definition to Context
                val secondaryType = Context::class
                definition.f = z_2.I0(secondaryType, definition.f)
                val mapping = f.O(secondaryType, null, definition.a)
                // The Context key maps to the same factory object as the Application key, so one
                // singleton serves both types.
                module.d.put(mapping, factory)
            }

            else -> {
                val factory: ib.c = c0.b.f(
                    gb.a_2(
                        scopeQualifier,
                        Context::class,
                        { _: ob.a_2, _: lb.a_2 -> context },
                        gb.b.Singleton
                    ),
                    module
                )
                if (module.a) {
                    module.c.add(factory)
                }
            }
        }
    }

    override fun invoke(module: kb.a_2) {
        defineModule(module)
    }
}
