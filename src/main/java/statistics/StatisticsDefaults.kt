/*
 * Holds the starting list of storage category cards for the file manager home. Each card pairs its
 * R.id.storage_type_* id with a drawable and a title, has count 0, and uses the external storage
 * root as its path.
 */
package statistics

import android.os.Environment
import com.ytkj.ytkjbrowser.R

object StatisticsDefaults {
    /**
     * This is a getter, so the path is asked of Environment on each access. When INITIAL is built,
     * that happens once for every item.
     */
    private val root: String get() = Environment.getExternalStorageDirectory().absolutePath

    /**
     * The categories in card order, each with count 0.
     */
    val INITIAL: List<StorageStatisticsItem> by lazy {
        // Built on first access and then shared by all readers. The list order is the card order.
        listOf(
            StorageStatisticsItem(R.id.storage_type_image, R.drawable.icon_storage_image, "图片", 0, root),
            StorageStatisticsItem(R.id.storage_type_video, R.drawable.icon_storage_video, "视频", 0, root),
            StorageStatisticsItem(R.id.storage_type_audio, R.drawable.icon_storage_audio, "音频", 0, root),
            StorageStatisticsItem(R.id.storage_type_document, R.drawable.icon_storage_document, "文档", 0, root),
            StorageStatisticsItem(R.id.storage_type_wechat, R.drawable.icon_storage_wechat, "微信", 0, root),
            StorageStatisticsItem(R.id.storage_type_tencent, R.drawable.icon_storage_tencent, "QQ", 0, root),
            StorageStatisticsItem(R.id.storage_type_apk, R.drawable.icon_storage_apk, "安装包", 0, root),
            StorageStatisticsItem(R.id.storage_type_zip, R.drawable.icon_storage_zip, "压缩包", 0, root),
            StorageStatisticsItem(R.id.storage_type_download, R.drawable.icon_storage_download, "下载", 0, root),
            StorageStatisticsItem(R.id.storage_type_other, R.drawable.icon_storage_other, "其他", 0, root),
            StorageStatisticsItem(R.id.storage_type_external, R.drawable.icon_storage_external, "内部存储", 0, root),
        )
    }
}
