/*
 * Picks a drawable for a file from its MIME type, and starts three screens with explicit intents:
 * the stub host named by a class string with extras the caller fills, the simple browser with an
 * address and title, and the application-files list with a title and directories. Each starter
 * launches from the context it is given and returns at once.
 */
package app.network.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.MimeTypeFilter
import com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity
import com.welveno.android.rocketbrowser.ui.StubActivity
import com.welveno.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.ytkj.ytkjbrowser.R
import j3.FileItem

/**
 * Screen starters and file helpers that were kept beside NetworkHelper; none of them is a network
 * helper.
 */
object ScreenHelpers {

    fun iconForFile(file: FileItem): Int {
        val mimeType: String = file.mimeType
        val icon = if (MimeTypeFilter.matches(mimeType, "audio/*")) {
            R.drawable.icon_audio_default
        } else {
            R.drawable.icon_file_default
        }
        // An exact entry in fileIcons wins; otherwise audio types get the audio icon and
        // everything else gets the default.
        return BaseFileItemAdapter.fileIcons.getOrDefault(mimeType, icon)
    }

    /**
     * The caller's config fills a fresh bundle that is merged into the intent last, so a config
     * setting clazz or key_is_forbid_skin overrides those values.
     */
    fun startStubActivity(context: Context, clazz: String, config: (Bundle) -> Unit) {
        val intent = Intent(context, StubActivity::class.java)
        intent.putExtra("clazz", clazz)
        intent.putExtra("key_is_forbid_skin", false)
        val bundle = android.os.Bundle()
        config(bundle)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun openBrowser(context: Context, url: String, title: String?) {
        val browserIntent = Intent(context, SimpleBrowserActivity::class.java)
        browserIntent.putExtra("url", url)
        browserIntent.putExtra("title", title)
        context.startActivity(browserIntent)
    }

    /**
     * The directories go in as a String array extra under the key "Dirs".
     */
    fun openApplicationFiles(context: ExplorerMainActivity, title: String, dirs: Array<String>) {
        val intent = Intent(context, ApplicationFilesActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("Dirs", dirs)
        context.startActivity(intent)
    }
}
