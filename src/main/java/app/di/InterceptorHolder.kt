/*
 * Builds a HeaderInterceptor from the Koin scope; the parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InterceptorHolder {
    fun create(scope: Scope, parameters: ParametersHolder): HeaderInterceptor {
        return HeaderInterceptor(scope)
    }
}
