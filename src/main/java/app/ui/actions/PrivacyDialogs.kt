/*
 * Builds two privacy dialogs that cannot be cancelled: a main dialog whose action area depends on
 * `strict`, and a confirm dialog that asks the user again. The constructor first stores the
 * activity in `context`, because buildAgreementText reads colors and URL suffixes from it. It then
 * inflates both layouts and connects their buttons to the agreeAction and disagree callbacks. In
 * strict mode, agreeing requires the checkbox to be ticked. In default mode, an unselected agree
 * button opens confirmDialog, and its buttons dismiss it before calling the same callbacks.
 */
package app.ui.actions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import span.Spans
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.rocketbrowser.databinding.DialogPrivacyBinding
import com.welveno.android.rocketbrowser.databinding.LayoutPrivacyActionDefaultBinding
import com.welveno.android.rocketbrowser.databinding.LayoutPrivacyActionStrictBinding
import com.welveno.android.rocketbrowser.databinding.LayoutPrivacyConfirmBinding
import com.ytkj.ytkjbrowser.R
import extensions.click
import org.koin.core.component.KoinComponent
import span.ClickableSpanInfo

/**
 * 隐私协议对话框：组装隐私弹窗与确认弹窗
 */
class PrivacyDialogs : KoinComponent {
    /**
     * The main dialog is public because the caller shows and dismisses it; the code here never
     * shows it.
     */
    val privacyDialog: AppCompatDialog
    val confirmDialog: AppCompatDialog
    /**
     * Holds the activity passed to the constructor, and buildAgreementText depends on it, so it is
     * assigned before anything calls that method.
     */
    val context: Context

    /**
     * 构建协议文案（带可点击链接的富文本）
     */
    fun buildAgreementText(strict: Boolean): SpannedString {
        // The result reads prefix, then the bracketed service title, then 及, then the bracketed
        // privacy title. Each bracketed title is passed with its ClickableSpanInfo to Spans.withSpans, and
        // the returned text is appended.
        val ssb = SpannableStringBuilder()

        // 根据严格模式设置不同的前缀文本
        if (strict) {
            ssb.append("已阅读并同意")
        } else {
            ssb.append("查看完整版")
        }

        val bookName = "《服务协议》"
        val appPrivacyName = "《隐私协议》"

        // The bracketed forms are the visible text, while these bare names go into
        // ClickableSpanInfo alongside the URL suffix and the primaryBlue color.
        val bookNameStr = "服务协议"
        val appPrivacyNameStr = "隐私协议"

        val info = ClickableSpanInfo(
            UrlBuilder.getServiceUrl(context),
            context.getColor(R.color.primaryBlue),
            bookNameStr
        )

        ssb.append(Spans.withSpans(bookName, info))
        ssb.append("及")
        val info2 = ClickableSpanInfo(
            UrlBuilder.policyUrl,
            context.getColor(R.color.primaryBlue),
            appPrivacyNameStr
        )
        ssb.append(Spans.withSpans(appPrivacyName, info2))
        // SpannedString keeps the spans from the builder but cannot be edited further.
        return SpannedString(ssb)
    }

    constructor(
        context: FragmentActivity,
        /**
         * 严格模式开关：true 使用 CheckBox 流程，false 使用普通流程
         */
        strict: Boolean,
        agreeAction: () -> Unit,
        disagree: () -> Unit
    ) {
        this.context = context

        // 隐私弹窗布局
        val layoutPrivacyBinding = DialogPrivacyBinding.inflate(LayoutInflater.from(context))

        // 隐私弹窗布局 Dialog
        privacyDialog = AppCompatDialog(context, R.style.PrivacyDialog_Default).apply {
            // MATCH_PARENT for width and height, so the inflated layout fills the dialog
            // window.
            setContentView(layoutPrivacyBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Back presses and outside taps do nothing, so only the button handlers set up below
            // move the flow on.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        val businessTv = layoutPrivacyBinding.root.findViewById<TextView>(R.id.business_tv)
        // The welcome text is written only when the layout contains business_tv.
        if (businessTv != null) {
            val appName = context.resources.getString(R.string.app_name)

            // 获取 businessId
            val businessId = AdConfigCache.businessId
            // A non-empty id is wrapped in full-width parentheses after the app name, for example
            // id 42 yields （42）; an empty id adds nothing.
            val businessIdStr =
                if (businessId.isNotEmpty()) "（$businessId）"
                else businessId

            businessTv.text = "欢迎使用$appName$businessIdStr"
        }

        // 隐私弹窗确认布局
        val layoutCheckBinding = LayoutPrivacyConfirmBinding.inflate(LayoutInflater.from(context))

        val confirmTitle = layoutCheckBinding.title
        confirmTitle.text =
            "您需要同意本隐私政策才能继续使用${context.resources.getString(R.string.app_name)}"

        confirmDialog = AppCompatDialog(context, R.style.PrivacyDialog_Default).apply {
            setContentView(layoutCheckBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        if (strict) {

            val ly = LayoutPrivacyActionStrictBinding.inflate(LayoutInflater.from(context))
            val agreeBtn = ly.btnAgree
            val checkbox = ly.checkbox
            val privacyLink = ly.privacyLink

            // 增加隐私弹窗按钮容器
            layoutPrivacyBinding.privacyActionContainer.addView(ly.root)

            // Taps are ignored while the checkbox is unchecked, and no confirm dialog appears in
            // this mode.
            agreeBtn.click {
                if (checkbox.isChecked) {
                    agreeAction.invoke()
                }
            }

            // LinkMovementMethod lets taps reach the clickable spans in the agreement text;
            // without it the links do not respond.
            privacyLink.movementMethod = LinkMovementMethod.getInstance()
            privacyLink.text = buildAgreementText(true)
            // Tapping the agreement line also flips the checkbox, so the line works as the
            // checkbox label.
            privacyLink.click {
                checkbox.isChecked = !checkbox.isChecked
            }

            layoutPrivacyBinding.btnDisagree.click {
                disagree.invoke()
            }
        } else {
            val ly = LayoutPrivacyActionDefaultBinding.inflate(LayoutInflater.from(context))
            val agreeBtn = ly.btnAgree
            val privacyLink = ly.privacyLink

            // 增加隐私弹窗按钮容器
            layoutPrivacyBinding.privacyActionContainer.addView(ly.root)

            privacyLink.movementMethod = LinkMovementMethod.getInstance()
            privacyLink.text = buildAgreementText(false)

            // The agree button's selected state picks the path: if `it` is selected, agreement is
            // immediate; otherwise the confirm dialog asks again.
            agreeBtn.click {
                if (it.isSelected) {
                    agreeAction.invoke()
                } else {
                    confirmDialog.show()
                }
            }

            // The confirm dialog is closed before the callback runs, so it does not remain above
            // whatever the callback does next.
            layoutCheckBinding.btnAgree.click {
                confirmDialog.dismiss()
                agreeAction.invoke()
            }

            layoutCheckBinding.btnDisagree.click {
                confirmDialog.dismiss()
                disagree.invoke()
            }

            // This is the same disagree path whether or not the confirm dialog is open; dismiss on
            // a dialog that is not showing does nothing.
            layoutPrivacyBinding.btnDisagree.click {
                confirmDialog.dismiss()
                disagree.invoke()
            }
        }

    }

    /**
     * 协议地址配置
     */
    companion object : KoinComponent {
        /**
         * Both values are read once, when the companion is first used, and are null if the Koin
         * property is not defined.
         */
        val policyUrl: String? = getKoin().getProperty("policyUrl")
        val serviceUrl: String? = getKoin().getProperty("serviceUrl")
    }
}
