/*
 * Collects a permission list through permissions(), then request() asks PermissionX for it from
 * the fragment and reports only the all-granted flag to the ConfirmCallback.
 */
package permission

import androidx.fragment.app.Fragment
import app.callback.ConfirmCallback
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback

/**
 * Asks for runtime permissions through PermissionX and tells the callback whether all were
 * granted.
 */
class PermissionRequester(private val fragment: Fragment) {
    private var permissions: List<String> = emptyList()
    var explainReasonCallback: ExplainReasonCallback? = null

    fun permissions(vararg permissions: String): PermissionRequester {
        this.permissions = permissions.toList()
        return this
    }

    fun request(callback: ConfirmCallback) {
        val builder = PermissionX.init(fragment).permissions(permissions)
        // The explanation hook is set only when a callback was assigned before request().
        explainReasonCallback?.let { builder.onExplainRequestReason(it) }
        builder.request { allGranted, _, _ -> callback.onResult(allGranted) }
    }
}
