/*
 * Extension helpers for RecyclerView: one adds a DefaultDecoration configured by the caller's
 * block, the other turns off item change animations.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.welveno.android.rocketbrowser.extension.DefaultDecoration

object RecyclerViewUtils {
  /**
   * 为RecyclerView添加默认分隔线
   */
  fun RecyclerView.addDefaultDecoration(block: DefaultDecoration.() -> Unit) = addItemDecoration(
    DefaultDecoration(context).apply(block),
  )

  /**
   * 关闭RecyclerViewItem动画
   */
  fun RecyclerView.disableChangeAnimations() {
    itemAnimator?.let {
      // Only SimpleItemAnimator exposes supportsChangeAnimations; a null or different animator is
      // left unchanged.
      if (it is SimpleItemAnimator) {
        it.supportsChangeAnimations = false
      }
    }
  }
}
