package com.welveno.android.rocketbrowser.ui.explorer

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ytkj.ytkjbrowser.R
import mediastore.FakeMediaStore
import mediastore.FileRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The storage browser: folders open on tap, a breadcrumb goes back up, and picking returns the folder shown. */
@RunWith(RobolectricTestRunner::class)
class StorageExplorerActivityTest {
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        File(root, "Music/song.mp3").apply { parentFile!!.mkdirs(); writeText("data") }
        // The explorer's Koin definitions, until the App's graph is in the build.
        if (GlobalContext.getOrNull() == null) startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { FileRepository(get()) }
                viewModel { StorageExplorerViewModel() }
                viewModel { EditModeViewModel() }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun RecyclerView.titles(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun foldersOpenAndBreadcrumbsGoBack() {
        val activity = Robolectric.buildActivity(StorageExplorerActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val crumbs = activity.findViewById<RecyclerView>(R.id.bread_crumbs)
        assertEquals(listOf("Music"), list.titles())

        list.getChildAt(0).performClick()
        idle()
        assertEquals(listOf("song.mp3"), list.titles())
        assertEquals(listOf("内部存储", "> Music"), crumbs.titles())

        crumbs.getChildAt(0).performClick()
        idle()
        assertEquals(listOf("Music"), list.titles())
    }

    @Test
    fun pickingReturnsTheFolderShown() {
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(StorageExplorerActivity::class.java, StorageExplorerActivity.pickFolder(context)).setup()
        idle()
        controller.get().findViewById<RecyclerView>(R.id.recycler_view).apply { titles() }.getChildAt(0).performClick()
        idle()
        controller.get().findViewById<View>(R.id.explorer_pick_confirm).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertEquals(File(root, "Music").path, shadowOf(controller.get()).resultIntent.getStringExtra(StorageExplorerActivity.EXTRA_PATH))
    }
}
