package channel

import android.content.Context
import android.content.pm.PackageManager

/**
 * The channel packaged with the app: the manifest meta-data "UMENG_CHANNEL", or null without one.
 */
fun manifestChannel(context: Context): String? = try {
    context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.get("UMENG_CHANNEL")?.toString()
} catch (e: PackageManager.NameNotFoundException) {
    null
}
