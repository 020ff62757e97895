/*
 * Checks two pieces used by the home page and its clear actions: the shortcut table's default rows
 * and MessageConfirmDialog. The table test runs against an in-memory Room database, so nothing
 * persists between runs. It shows that ensureDefaults() inserts the defaults only once and does
 * not bring back a default the user has deleted.
 */
package com.welveno.android.rocketbrowser.ui.browser

import androidx.room.Room
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import database.ShortCutEntryDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home page's shortcut table and the confirmation dialog that the clear actions use. */
@RunWith(RobolectricTestRunner::class)
class ShortCutEntriesTest {
    @Test
    fun defaultsAreInsertedOnceAndRemovedEntriesStayRemoved() = runBlocking {
        // Main-thread queries are allowed because runBlocking runs the DAO calls on the test
        // thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ShortCutEntryDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.shortCutEntryDao()
        dao.ensureDefaults()
        // The second call adds nothing, so exactly the two default types, 2 and 3, remain.
        dao.ensureDefaults()
        val entries = dao.observeAll().first()
        assertEquals(listOf(2, 3), entries.map { it.type })
        dao.delete(entries[0])
        // After the type-2 row is deleted, ensureDefaults() leaves it deleted, and only type 3 is
        // left.
        dao.ensureDefaults()
        assertEquals(listOf(3), dao.observeAll().first().map { it.type })
        db.close()
    }

    @Test
    fun confirmDialogShowsItsTitleAndMessage() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The empty lambda is the dialog's callback, which this test never triggers.
        val dialog = MessageConfirmDialog(activity) {}
        dialog.titleText = "温馨提示"
        dialog.messageText = "确定删除历史记录？"
        // The texts are set as properties first and reach the views only through this call.
        dialog.updateTextsAndShow()
        assertEquals("温馨提示", dialog.binding.title.text.toString())
        assertEquals("确定删除历史记录？", dialog.binding.content.text.toString())
    }
}
