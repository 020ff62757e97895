/*
 * Returns a value chosen by kind. Kind 0 shows a fixed toast and returns Unit, and any other kind
 * wraps the intent's mediaType and dir extras with parametersOf.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import org.koin.core.parameter.parametersOf
import toast.ToastUtil

class FileErrorProvider(private val kind: Int, private val activity: MediaFileActivity) {

    operator fun invoke(): Any = when (kind) {
        0 -> {
            ToastUtil.show(activity, "无法打开该文件类型")
            Unit
        }
        else -> parametersOf(
            activity.intent.getIntExtra("mediaType", 2),
            activity.intent.getStringExtra("dir") ?: "",
        )
    }
}
