/*
 * Runs FavoritesFlowCollector each time the fragment's lifecycle reaches STARTED;
 * repeatOnLifecycle cancels that collection below STARTED and starts it again on return.
 */
package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.shortcut.FavoritesShortCutFragment

@JvmSynthetic
suspend fun FavoritesStateCollector(fragment: FavoritesShortCutFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        FavoritesFlowCollector(fragment)
    }
}
