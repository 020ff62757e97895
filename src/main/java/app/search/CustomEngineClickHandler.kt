/*
 * Click listener for the custom search engine screen: kind 0 closes the activity, and any other
 * kind only shows the add toast.
 */
package app.search

import android.view.View
import toast.ToastUtil
import com.welveno.android.rocketbrowser.ui.search.CustomSearchEngineActivity

class CustomEngineClickHandler(
    private val activity: CustomSearchEngineActivity,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when(kind) {
            0 -> activity.finish()
            else -> ToastUtil.show(activity, "添加")
        }
    }
}
