package ext

import android.view.View
import e0.CoroutineLaunchers

/** A click listener that ignores a second click within half a second. */
fun View.clicks(action: (View) -> Unit) = CoroutineLaunchers.onClick(this, action)
