/*
 * Handles clicks on the explorer home screen. The kind given at construction decides how the
 * parameter is read. Kind 0 casts it to View and closes the activity. Any other kind casts it to
 * StorageStatisticsItem and opens the screen that matches its type id. A parameter of the wrong type
 * throws ClassCastException at the cast.
 */
package explorer.home

import android.content.Intent
import android.view.View
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity
import com.ytkj.ytkjbrowser.R
import statistics.StorageStatisticsItem

class StorageItemClickHandler(private val activity: ExplorerMainActivity, private val kind: Int) : (Any) -> Unit {

    override fun invoke(param: Any) {
        if (kind == 0) {
            param as View
            activity.finish()
            return
        }

        val storage = param as StorageStatisticsItem

        when (storage.type) {
            // Video and image both open MediaDirectoryActivity and are told apart by the mediaType
            // extra: 1 for video and 2 for image.
            R.id.storage_type_video -> {
                val intent = Intent(activity, MediaDirectoryActivity::class.java)
                intent.putExtra("mediaType", 1)
                activity.startActivity(intent)
            }
            R.id.storage_type_image -> {
                val intent = Intent(activity, MediaDirectoryActivity::class.java)
                intent.putExtra("mediaType", 2)
                activity.startActivity(intent)
            }
            R.id.storage_type_document -> {
                activity.startActivity(Intent(activity, DocumentFilesActivity::class.java))
            }
            // WeChat and Tencent both open ApplicationFilesActivity titled by the item, each with
            // a one-element name array.
            R.id.storage_type_wechat -> {
                ApplicationFilesActivity.start(activity, storage.title, arrayOf("WeiXin"))
            }
            R.id.storage_type_tencent -> {
                ApplicationFilesActivity.start(activity, storage.title, arrayOf("Tencent"))
            }
            // Audio, APK, archive, download and other all open SingleTypeFilesActivity with the
            // item's path. Their codes are 3, 1, 2, 4 and 5 respectively.
            R.id.storage_type_audio -> {
                SingleTypeFilesActivity.start(activity, 3, storage.path)
            }
            R.id.storage_type_apk -> {
                SingleTypeFilesActivity.start(activity, 1, storage.path)
            }
            R.id.storage_type_zip -> {
                SingleTypeFilesActivity.start(activity, 2, storage.path)
            }
            R.id.storage_type_download -> {
                SingleTypeFilesActivity.start(activity, 4, storage.path)
            }
            R.id.storage_type_other -> {
                SingleTypeFilesActivity.start(activity, 5, storage.path)
            }
            // External storage opens StorageExplorerActivity without the item's path. A type id
            // that matches no branch does nothing.
            R.id.storage_type_external -> {
                activity.startActivity(Intent(activity, StorageExplorerActivity::class.java))
            }
        }
    }
}
