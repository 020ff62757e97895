/*
 * The privacy dialog's two answers. Built as (next, activity) it agrees: the agreement is stored
 * and the workflow goes on (next dismisses the dialog). Built as (activity, next) it disagrees and
 * leaves the app.
 */
package browseraction

import android.app.Activity
import app.workflow.DialogNodeCallback
import com.welveno.android.ad.repository.localcache.AdLocalCache

class PrivacyDialogAction private constructor(
    val next: DialogNodeCallback,
    val activity: Activity,
    val agree: Boolean
) : () -> Unit {

    constructor(next: DialogNodeCallback, activity: Activity) : this(next, activity, true)

    constructor(activity: Activity, next: DialogNodeCallback) : this(next, activity, false)

    override fun invoke() {
        if (agree) {
            AdLocalCache.isPrivacyAgree = true
            next()
        } else {
            activity.finish()
        }
    }
}
