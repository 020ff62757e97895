/*
 * Runs the fragment's edit-mode collection while its lifecycle is at least CREATED, cancelling it
 * below that state and restarting it on return.
 */
package app.explorer.apps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesFragment

internal class LifecycleCollectorLauncher(private val fragment: ApplicationFilesFragment) {

    suspend fun launch() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.collectEditMode()
        }
    }
}
