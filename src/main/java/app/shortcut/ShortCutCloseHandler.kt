/*
 * Finishes the activity whenever it is invoked with a View; the view argument itself is ignored.
 */
package app.shortcut

import android.view.View
import com.welveno.android.rocketbrowser.ui.shortcut.ShortCutActivity

class ShortCutCloseHandler(private val activity: ShortCutActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.finish()
    }
}
