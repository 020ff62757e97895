package app.koin

/**
 * The lazy holders that ActionLambda kinds 1 to 6 wrap a provider in: the provider runs on the first read of
 * [value], once. [synchronized] false gives an unsynchronized holder; [mode] only tells the callers apart.
 */
class RepositoryFactory(synchronized: Boolean, provider: () -> Any?) :
    Lazy<Any?> by lazy(if (synchronized) LazyThreadSafetyMode.SYNCHRONIZED else LazyThreadSafetyMode.NONE, provider)

class ServiceFactory(provider: () -> Any?, val mode: Int) : Lazy<Any?> by lazy(provider)

class DaoFactory(provider: () -> Any?, val mode: Int) : Lazy<Any?> by lazy(provider)
