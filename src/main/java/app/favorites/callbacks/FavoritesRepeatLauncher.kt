/*
 * Suspending entry point that ties favorites work to the fragment's lifecycle through
 * FavoritesRepeatBlock.
 */
package app.favorites.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment
import kotlinx.coroutines.CoroutineScope

class FavoritesRepeatLauncher(private val fragment: FavoritesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {

        val state = Lifecycle.State.STARTED
        val block = FavoritesRepeatBlock(fragment)
        // repeatOnLifecycle starts the block each time the lifecycle reaches STARTED and cancels
        // it when the lifecycle drops below STARTED. It also suspends this call until the
        // lifecycle is destroyed.
        fragment.repeatOnLifecycle(state, block)

    }
}
