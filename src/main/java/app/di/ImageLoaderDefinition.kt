package app.di

import android.content.Context
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageLoaderDefinition :
    Function2<Scope, ParametersHolder, ImageLoader> {
    /**
     * The image loader shares the app's OkHttpClient and a Context from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageLoader {
        val client = scope.get<OkHttpClient>()
        val builder = ImageLoader.Builder(scope.get<Context>())
        builder.okHttpClient(client)
        // Interceptors, mappers, keyers and fetchers stay the defaults; only decoders are added.
        builder.components {
            add(GifDecoder.Factory())
            add(ImageDecoderDecoder.Factory())
        }
        // Each call copies the previous options, so these two steps run in this order.
        builder.respectCacheHeaders(false)
        builder.bitmapFactoryMaxParallelism(10)
        return builder.build()
    }
}
