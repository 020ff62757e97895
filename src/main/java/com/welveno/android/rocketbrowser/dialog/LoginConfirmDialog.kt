/*
 * Shows a dialog asking the user to agree to the user agreement and the privacy policy. The
 * content text holds two clickable spans whose URLs come from UrlBuilder. Confirming is wired
 * twice: the included button bar's sure button and the btn_yes view both call confirmListener.
 * Cancelling is also wired twice: the bar's cancel button and btn_no both dismiss the dialog. The
 * confirm handlers do not dismiss the dialog themselves.
 */
package com.welveno.android.rocketbrowser.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.allen.library.shape.ShapeTextView
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.ytkj.ytkjbrowser.R
import app.ui.actions.UrlBuilder
import e0.CoroutineLaunchers
import span.ClickableSpanInfo
import span.Spans

class LoginConfirmDialog(context: Context, confirmListener: () -> Unit) :
    QMUIBaseDialog(context, R.style.MessageDialogStyle) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_login_confirm, null, false)

        // Looks up a required child view; a missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Some lookups keep no result. They still make the layout fail fast with a named
        // NullPointerException when one of these views is missing.
        requireChild<TextView>(R.id.btn_no)
        requireChild<ShapeTextView>(R.id.btn_yes)
        val buttonGroup = requireChild<View>(R.id.button_group)
        val buttonBar = LayoutBottomSheetConfirmBinding.bind(buttonGroup)
        val textContent = requireChild<QMUISpanTouchFixTextView>(R.id.content)
        requireChild<QMUIConstraintLayout>(R.id.privacy_container)
        requireChild<AppCompatTextView>(R.id.title)
        // The root of dialog_login_confirm must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout

        setSkinManager(QMUISkinManager.defaultInstance(context))
        setContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // Without LinkMovementMethod, taps on the ClickableSpans in the content text would not
        // reach them.
        textContent.movementMethod = LinkMovementMethod.getInstance()
        // The business id is read here without being used further
        AdConfigCache.businessId
        textContent.text = SpannedString(SpannableStringBuilder().apply {
            append("我已阅读并同意\n")
            // Both spans use the colour parsed from #29A1FF. They differ only in the UrlBuilder
            // URL and the text passed to ClickableSpanInfo.
            append(
                Spans.withSpans(
                    "《用户协议》",
                    ClickableSpanInfo(
                        UrlBuilder.serviceUrl,
                        Color.parseColor("#29A1FF"),
                        "用户协议"
                    )
                )
            )
            append("与")
            append(
                Spans.withSpans(
                    "《隐私政策》",
                    ClickableSpanInfo(
                        UrlBuilder.policyUrl,
                        Color.parseColor("#29A1FF"),
                        "隐私政策"
                    )
                )
            )
        })
        CoroutineLaunchers.onClick(buttonBar.btnSure) {
            confirmListener.invoke()
        }

        CoroutineLaunchers.onClick(buttonBar.btnCancel) {
            dismiss()
        }

        // These ids were already checked by requireChild above. Here they are found again from the
        // root to attach the same dismiss action and confirm action as the button bar.
        val btnNo = root.findViewById<View>(R.id.btn_no)
        btnNo?.let {
            CoroutineLaunchers.onClick(it) {
                dismiss()
            }
        }

        val btnYes = root.findViewById<View>(R.id.btn_yes)
        btnYes?.let {
            CoroutineLaunchers.onClick(it) {
                confirmListener.invoke()
            }
        }
    }
}
