package app.di

import android.content.Context
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkClientDefinition :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Declared as Any, so the type it is injected under is set by the registration, not by this
     * signature. Requires an OkHttpClient and a Context in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val client = scope.get<OkHttpClient>()
        val builder = j.g(scope.get<Context>())
        builder.c = a9.b(client)
        // These four lists stay empty; only decoderFactories gets entries.
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetcherFactories = ArrayList<Any>()
        val decoderFactories = ArrayList<Any>()
        decoderFactories.add(k.s_2())
        decoderFactories.add(k.z_2())
        builder.d_3 = j.b(
            com.bumptech.glide.c.X(interceptors),
            com.bumptech.glide.c.X(mappers),
            com.bumptech.glide.c.X(keyers),
            com.bumptech.glide.c.X(fetcherFactories),
            com.bumptech.glide.c.X(decoderFactories)
        )
        // Each call takes the previous builder.e, so these two steps run in this order.
        builder.e = x.j_2.a(builder.e, 0, 27)
        builder.e = x.j_2.a(builder.e, 10, 23)
        return builder.a()
    }
}
