/*
 * Runs HistoryFlowCollector each time the fragment's lifecycle reaches STARTED; repeatOnLifecycle
 * cancels that collection below STARTED and starts it again on return.
 */
package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.shortcut.HistoryShortCutFragment

@JvmSynthetic
suspend fun HistoryStateCollector(fragment: HistoryShortCutFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        HistoryFlowCollector(fragment)
    }
}
