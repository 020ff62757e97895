/*
 * Holds a counter StateFlow starting at zero, plus a synchronized lazy property supplied by
 * KoinLazyResolver.
 */
package app.di

import app.data.KoinLazyResolver
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

internal class UserSession : KoinComponent {
    val countFlow = MutableStateFlow(0)
    private val coroutineScope by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinLazyResolver(this, 16))

    /**
     * Resolves from the global Koin context, so Koin must be started before any lookup.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
