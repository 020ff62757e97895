/*
 * Drives the app's file manager under Robolectric, starting from BrowserActivity and following
 * each intent the app starts into the explorer screens. Every screen after the first is built from
 * the intent the previous one started. Before each test, real files are written under the emulated
 * external storage and FakeMediaStore is registered as the "media" provider, so category counts,
 * lists, copies, moves, renames and deletes are checked against files on disk. Shared helpers
 * handle the media-permission and all-files-access steps, find list rows by their visible text
 * after forcing a layout, and idle the looper between steps so background loads can land.
 */
package com.welveno.android.rocketbrowser.ui.explorer

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.welveno.android.rocketbrowser.dialog.SingleEditDialog
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileActivity
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFilesActivity
import com.welveno.android.rocketbrowser.ui.mine.MineFragment
import com.ytkj.ytkjbrowser.R
import host.StubServerProcess
import host.await
import host.idle
import mediastore.FakeMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Issue 10: the file manager, reached from the browser's menu or mine page, on files placed in the device's storage. */
@RunWith(RobolectricTestRunner::class)
class FileManagerTest {
    /**
     * Starts StubServerProcess once for the whole class, before any test builds an activity.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun placeFiles() {
        // The device's media provider and its storage volume.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        // This must run before the loop, because root resolves to this external dir and every file
        // below is written under it.
        ShadowEnvironment.addExternalDir("sdcard")
        // Each path gets its parent folders created before the file is written, and every file
        // holds "data". The names and counts asserted later come from this list; for example, the
        // two .jpg files under DCIM/Camera match the album's "2项".
        for (path in listOf(
            "DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "Movies/clip.mp4", "Music/song.mp3", "Documents/report.pdf",
            "Documents/notes.txt", "Download/app.apk", "Download/pack.zip", "Tencent/MicroMsg/WeiXin/chat.txt",
        )) File(root, path).apply { parentFile!!.mkdirs(); writeText("data") }
    }


    /**
     * Collects the text of every TextView under the view, depth first in child order. A view that
     * is neither a TextView nor a ViewGroup adds nothing. Empty labels stay in the list as "",
     * which is why one test filters them out.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of a list that shows the text, once the list has it. */
    private fun RecyclerView.row(text: String): View = await {
        // RecyclerView binds child rows only during layout, so each try measures and lays out at a
        // fixed 1080 x 4000. The tall height lets every row of these short lists be laid out at
        // once. The block returns null until some child shows the text.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        (0 until childCount).map { getChildAt(it) }.firstOrNull { text in texts(it) }
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package on the shadow
     * AppOpsManager. browser() passes MODE_ERRORED so access starts withheld, and
     * returnFromAllFilesSettings passes MODE_ALLOWED.
     */
    private fun Activity.allowAllFiles(mode: Int) = shadowOf(getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, applicationInfo.uid, packageName, mode
    )

    /** Grants all-files access on the settings screen the app started, and hands its result back. */
    private fun Activity.returnFromAllFilesSettings() {
        val settings = shadowOf(this).nextStartedActivity
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.action)
        // Access is allowed before the result is delivered, so any check the app runs on that
        // result already sees it granted.
        allowAllFiles(AppOpsManager.MODE_ALLOWED)
        shadowOf(this).receiveResult(settings, Activity.RESULT_OK, null)
        idle(1000)
    }

    private fun confirmAccessDialog() {
        // Takes the most recently shown MessageConfirmDialog once one appears. The title check
        // proves it is the "权限申请" request rather than some other confirmation.
        val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<MessageConfirmDialog>().lastOrNull() }
        assertEquals("权限申请", dialog.binding.title.text.toString())
        idle(1000)
        dialog.binding.btnSure.performClick()
    }

    /**
     * Pops the next intent the activity started, checks that it targets cls, and builds cls from
     * that same intent so its extras arrive as the app sent them. Each call consumes one started
     * intent, so calls must follow the order in which the app starts screens.
     */
    private fun <T : Activity> Activity.next(cls: Class<T>): T {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle(1000) }
    }

    private fun browser(): BrowserActivity {
        // The privacy agreement is marked accepted before the activity is built.
        AdLocalCache.isPrivacyAgree = true
        return Robolectric.buildActivity(BrowserActivity::class.java).setup().get().also {
            // Access is withheld after setup, so every test meets the access dialog and the
            // settings screen on its way into the file manager.
            it.allowAllFiles(AppOpsManager.MODE_ERRORED)
            idle(1000)
        }
    }

    /** From the mine page's file entry: the media permissions, then all-files access, then the file manager. */
    private fun openFromMinePage(): ExplorerMainActivity {
        val activity = browser()
        activity.findViewById<View>(R.id.mine_button).performClick()
        idle(1000)
        val mine = activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as MineFragment
        mine.requireView().findViewById<View>(R.id.btn_file).performClick()
        idle()
        // The latest dialog must be the media permission notice, whose text starts with "媒体文件权限",
        // before the permission request is answered.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("媒体文件权限") })
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // The result is delivered by hand with an all-zero IntArray. Zero is PERMISSION_GRANTED,
        // so every requested permission reads as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // After the media step the order is fixed: the access dialog, then the settings round
        // trip, then the explorer start.
        confirmAccessDialog()
        activity.returnFromAllFilesSettings()
        return activity.next(ExplorerMainActivity::class.java)
    }

    private fun ExplorerMainActivity.list() = findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun homeFromTheMenuCountsEachCategoryAndListsRecentFiles() {
        val activity = browser()
        activity.binding.menuButton.performClick()
        val menu = activity.menuSheet!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        // A spec of 0 is UNSPECIFIED. The measure and layout that follow create view holders, so
        // findViewHolderForAdapterPosition can return the explorer entry.
        menu.measure(0, 0)
        menu.layout(0, 0, 1000, 2000)
        // The entry is located by its item id, not by a fixed position. If the id is missing,
        // indexOfFirst gives -1, no holder is found, and the !! throws.
        val position = activity.menuSheet!!.adapter.currentList.indexOfFirst { it.id == R.id.menu_id_explorer }
        menu.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.text).performClick()
        confirmAccessDialog()
        activity.returnFromAllFilesSettings()
        val home = activity.next(ExplorerMainActivity::class.java)

        // The category cards live in a nested RecyclerView inside the home row that shows "图片", so
        // row() is called again on that inner list.
        val cards = home.list().row("图片").findViewById<RecyclerView>(R.id.recycler_view)
        // Counts may arrive after the first bind, so this waits until the "图片" card shows "2",
        // which matches the two .jpg files under DCIM/Camera.
        await { texts(cards.row("图片")).takeIf { "2" in it } }
        // Empty TextViews are dropped so that only the card's title and count are compared.
        assertEquals(listOf("文档", "3"), texts(cards.row("文档")).filter { it.isNotEmpty() })
        // The home's recent-files rows must include song.mp3 and chat.txt; row() fails if they
        // never appear.
        home.list().row("song.mp3")
        home.list().row("chat.txt")
    }

    /** Taps the home's category card with the title. */
    private fun ExplorerMainActivity.card(title: String) {
        // Idles first so loads from the previous step settle, then finds the card inside the
        // nested list as the menu test does.
        idle(1000)
        list().row(title).findViewById<RecyclerView>(R.id.recycler_view).row(title).performClick()
        idle()
    }

    /**
     * Used for screens whose lists live inside fragments. It returns the recycler_view of the
     * first fragment that has one. The cast throws for an activity that is not a FragmentActivity.
     */
    private fun Activity.pageList(): RecyclerView = await {
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.firstNotNullOfOrNull {
            it.view?.findViewById<RecyclerView>(R.id.recycler_view)
        }
    }

    @Test
    fun categoriesOpenAlbumsSingleTypeListsDocumentsAndAppFiles() {
        val home = openFromMinePage()
        home.card("图片")
        val albums = home.next(MediaDirectoryActivity::class.java)
        val camera = albums.findViewById<RecyclerView>(R.id.recycler_view).row("Camera")
        // The Camera row shows exactly two texts: its name and "2项" for its two pictures.
        assertEquals(listOf("Camera", "2项"), texts(camera))
        idle(1000)
        camera.performClick()
        val album = albums.next(MediaFileActivity::class.java)
        // The album screen must reach exactly two items, one for each file in DCIM/Camera.
        await { album.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount.takeIf { it == 2 } }

        home.card("音频")
        val audio = home.next(SingleTypeFilesActivity::class.java)
        audio.findViewById<RecyclerView>(R.id.recycler_view).row("song.mp3")
        home.card("文档")
        val documents = home.next(DocumentFilesActivity::class.java)
        // DocumentFilesActivity keeps its list in a page fragment, so pageList() is used here
        // instead of findViewById.
        documents.pageList().row("report.pdf")
        // A long press in a tab's list selects for the screen's edit bars.
        documents.pageList().row("notes.txt").performLongClick()
        idle()
        assertEquals("已选择1项", documents.findViewById<TextView>(R.id.text_edit_title).text.toString())
        home.card("微信")
        val weChat = home.next(ApplicationFilesActivity::class.java)
        // Only the row's first text is compared, because the row may also show other details after
        // the name.
        assertEquals(listOf("chat.txt"), texts(weChat.pageList().row("chat.txt")).take(1))
    }

    @Test
    fun storageBrowserOpensFoldersAndBreadcrumbsGoBackUp() {
        val home = openFromMinePage()
        home.card("内部存储")
        val browser = home.next(StorageExplorerActivity::class.java)
        // The breadcrumb bar is a separate RecyclerView, so row() can lay it out and search it
        // like a file list.
        val crumbs = browser.findViewById<RecyclerView>(R.id.bread_crumbs)
        val music = browser.pageList().row("Music")
        // "1项" matches song.mp3, the only file placed in Music.
        assertTrue("1项" in texts(music))
        music.performClick()
        browser.pageList().row("song.mp3")
        crumbs.row("> Music")
        // After Music opens, the crumbs hold the root label followed by "> Music".
        assertEquals(listOf("内部存储", "> Music"), texts(crumbs))
        idle(1000)
        // Tapping the root crumb goes back to the top level, where DCIM is listed again.
        crumbs.row("内部存储").performClick()
        browser.pageList().row("DCIM")
    }

    @Test
    fun filesOpenInAViewerOrThePreviewOrTellThatNothingOpensThem() {
        val home = openFromMinePage()
        val viewer = ComponentName("org.example.viewer", "org.example.viewer.TextViewer")
        shadowOf(home.packageManager).addActivityIfNotPresent(viewer)
        // Registers org.example.viewer.TextViewer as an ACTION_VIEW handler for text/plain only.
        shadowOf(home.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("text/plain")
        })
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves. The pdf, which no registered activity handles, is therefore expected
        // to end in the "无法打开该文件类型" toast.
        shadowOf(home.application).checkActivities(true)

        home.list().row("notes.txt").performClick()
        val view = shadowOf(home).nextStartedActivity
        // Pairs compare the action and the MIME type in one assertion.
        assertEquals(Intent.ACTION_VIEW to "text/plain", view.action to view.type)
        idle(1000)
        home.list().row("report.pdf").performClick()
        assertEquals("无法打开该文件类型", ShadowToast.getTextOfLatestToast())
        idle(1000)
        home.list().row("a.jpg").performClick()
        idle()
        // A rotation's new preview still shows the pictures.
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().recreate()
        assertTrue(preview.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).adapter!!.itemCount > 0)
    }

    /** Taps the clickable view that shows the text. */
    private fun View.tap(text: String) {
        idle(1000)
        var view: View = withText(text)!!
        // Climbs from the matching label to its nearest clickable ancestor, since labels often sit
        // inside a clickable container. If no text matches, the !! above throws. If no ancestor is
        // clickable, the climb ends in an exception.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        // Searches depth first and returns the first TextView, in child order, whose text equals
        // the given text exactly.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * The latest dialog's decor view, used as the root that tap() searches.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Picks the folder in the storage browser that the copy or move started, and hands it back. */
    private fun SingleTypeFilesActivity.pick(folder: String) {
        // Must be called only after a copy or move tap, because it consumes the intent that tap
        // started.
        val request = shadowOf(this).nextStartedActivity
        val picker = Robolectric.buildActivity(StorageExplorerActivity::class.java, request).setup().get()
        idle(1000)
        picker.pageList().row(folder).performClick()
        // Waits for the opened folder's content before confirming: song.mp3 in Music, clip.mp4
        // otherwise, which fits Movies.
        picker.pageList().row("song.mp3".takeIf { folder == "Music" } ?: "clip.mp4")
        idle(1000)
        picker.findViewById<View>(R.id.explorer_pick_confirm).performClick()
        // The picker's result code and intent are handed back to the downloads screen as if the
        // picker had finished.
        shadowOf(this).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    @Test
    fun editModeSelectsSharesCopiesMovesRenamesShowsDetailsAndDeletes() {
        val home = openFromMinePage()
        home.card("下载")
        val downloads = home.next(SingleTypeFilesActivity::class.java)
        val list = downloads.findViewById<RecyclerView>(R.id.recycler_view)
        val top = downloads.findViewById<View>(R.id.edit_action_bar_top)
        val title = downloads.findViewById<TextView>(R.id.text_edit_title)
        // The top edit bar stays hidden until something is selected.
        assertFalse(top.isShown)

        list.row("pack.zip").performLongClick()
        idle()
        assertTrue(top.isShown && downloads.findViewById<View>(R.id.edit_action_bar_bottom).isShown)
        assertEquals("已选择1项", title.text.toString())
        downloads.findViewById<View>(R.id.btn_more).performClick()
        // "全选" selects both files in Download, app.apk and pack.zip, so the title becomes "已选择2项".
        dialog().tap("全选")
        assertEquals("已选择2项", title.text.toString())
        downloads.findViewById<View>(android.R.id.content).tap("分享")
        // The share goes out wrapped in a chooser. Its EXTRA_INTENT holds the ACTION_SEND_MULTIPLE
        // intent, which carries one stream URI per selected file.
        val share = shadowOf(downloads).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE to 2, share.action to share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.size)
        idle(1000)
        downloads.findViewById<View>(R.id.btn_edit_mode_close).performClick()
        idle()
        assertFalse(top.isShown)

        // A copy keeps the file of the same name that the folder holds.
        File(root, "Music/pack.zip").writeText("old")
        list.row("pack.zip").performLongClick()
        downloads.findViewById<View>(android.R.id.content).tap("复制")
        downloads.pick("Music")
        assertEquals("old", File(root, "Music/pack.zip").readText())
        assertTrue(File(root, "Music/pack (1).zip").exists() && File(root, "Download/pack.zip").exists())
        list.row("pack.zip").performLongClick()
        downloads.findViewById<View>(android.R.id.content).tap("移动")
        downloads.pick("Movies")
        // A move, unlike the copy, removes the file from Download.
        assertTrue(File(root, "Movies/pack.zip").exists() && !File(root, "Download/pack.zip").exists())

        list.row("app.apk").performLongClick()
        downloads.findViewById<View>(android.R.id.content).tap("更多")
        dialog().tap("重命名")
        val rename = ShadowDialog.getLatestDialog() as SingleEditDialog
        rename.binding.content.setText("tool.apk")
        rename.binding.btnSure.performClick()
        idle()
        list.row("tool.apk").performLongClick()
        downloads.findViewById<View>(android.R.id.content).tap("更多")
        dialog().tap("详情")
        // The details dialog must list the new name as "名称：tool.apk".
        assertTrue("名称：tool.apk" in texts(dialog()))
        ShadowDialog.getLatestDialog().dismiss()

        // tool.apk is still selected after the details dialog is dismissed. The first "删除" opens a
        // confirmation, and the second, found in that dialog, confirms it.
        downloads.findViewById<View>(android.R.id.content).tap("删除")
        dialog().tap("删除")
        // Download ends empty, because pack.zip was moved out and tool.apk deleted.
        await { (!File(root, "Download/tool.apk").exists() && list.adapter!!.itemCount == 0).takeIf { it } }
    }
}
