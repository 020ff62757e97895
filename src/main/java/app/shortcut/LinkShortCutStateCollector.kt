/*
 * Runs the fragment's collectShortCuts each time its lifecycle reaches STARTED, cancelling it
 * below STARTED and starting it again on return.
 */
package app.shortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment

/**
 * 状态收集器
 */
@JvmSynthetic
suspend fun LinkShortCutStateCollector(fragment: LinkShortCutNewFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.collectShortCuts()
    }
}
