package com.welveno.android.rocketbrowser.ui.explorer

import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.os.Process
import com.welveno.android.rocketbrowser.ui.BaseActivity
import j3.FileItem
import kotlinx.coroutines.runBlocking
import mediastore.FileQueryCollector
import mediastore.FileRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The file manager's work on files placed in the device's storage. */
@RunWith(RobolectricTestRunner::class)
class ExplorerFilesTest {
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun allFilesAccess() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), application.packageName, AppOpsManager.MODE_ALLOWED
        )
    }

    private fun place(path: String, text: String = "x"): File =
        File(root, path).apply { parentFile!!.mkdirs(); writeText(text) }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun editModeCopiesWithoutOverwritingMovesAndDeletes() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val report = place("Docs/report.txt", "new")
        place("Backup/report.txt", "old")
        val viewModel = EditModeViewModel()

        viewModel.addSelected(FileItem.fromFile(report, false))
        var done = false
        viewModel.copyFiles(activity, File(root, "Backup"), {}) { done = true }
        waitFor { done }
        assertTrue(viewModel.selectionFlow.value.isEmpty())
        assertEquals("old", File(root, "Backup/report.txt").readText())
        assertEquals("new", File(root, "Backup/report (1).txt").readText())

        viewModel.addSelected(FileItem.fromFile(report, false))
        done = false
        viewModel.moveFiles(activity, File(root, "Moved"), {}) { done = true }
        waitFor { done }
        assertFalse(report.exists())
        assertEquals("new", File(root, "Moved/report.txt").readText())

        viewModel.addSelected(FileItem.fromFile(File(root, "Moved/report.txt"), false))
        done = false
        viewModel.deleteFiles(activity, {}) { done = true }
        waitFor { done }
        assertFalse(File(root, "Moved/report.txt").exists())
    }

    @Test
    fun storageListingShowsSubdirectoriesWithTheirItemCount() = runBlocking {
        place("DCIM/a.jpg")
        place("DCIM/b.jpg")
        place(".hidden/c.txt")
        val repository = FileRepository(RuntimeEnvironment.getApplication())
        val items = FileQueryCollector(false, false, root, repository).collect(this)
        val dcim = items.single { it.name == "DCIM" }
        assertTrue(dcim.isDirectory)
        assertEquals(2, dcim.itemCount)
        assertFalse(items.any { it.name == ".hidden" })
    }

    @Test
    fun openingAFileNoAppHandlesCallsTheFailureAction() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).checkActivities(true)
        var failed = false
        FileItem.fromFile(place("Download/data.bin"), false).open(application) { failed = true }
        assertTrue(failed)
    }
}
