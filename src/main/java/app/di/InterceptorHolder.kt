package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InterceptorHolder {
    fun create(single: Scope, it: ParametersHolder): HeaderInterceptor {
        return HeaderInterceptor(single)
    }
}
