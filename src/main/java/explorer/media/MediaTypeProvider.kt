/*
 * Returns a value chosen by kind. Kind 0 reads the mediaType intent extra, defaulting to 2, and
 * any other kind wraps activity.mediaType with parametersOf.
 */
package explorer.media

import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import org.koin.core.parameter.parametersOf

class MediaTypeProvider(private val kind: Int, private val activity: MediaDirectoryActivity) {

    operator fun invoke(): Any = when (kind) {
        0 -> activity.intent.getIntExtra("mediaType", 2)
        else -> parametersOf(activity.mediaType)
    }
}
