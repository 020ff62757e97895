/*
 * Stores two visits through the history repository's DAO, opens FavoritesActivity on its history
 * page, and checks search, select-all deletion behind a confirmation, live refresh on a new
 * insert, opening a visit, and clearing all. Asynchronous database work reaches the adapter later,
 * so every check polls with waitUntil.
 */
package com.welveno.android.rocketbrowser.ui.favorites

import android.content.Intent
import android.os.Looper
import app.history.HistoryRepository
import com.welveno.android.rocketbrowser.dialog.MessageConfirmDialog
import com.ytkj.ytkjbrowser.R
import entity.BrowseHistoryEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import launcher.FavoritesLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The history page of FavoritesActivity, opened on it, on visits stored through the app's history repository. */
@RunWith(RobolectricTestRunner::class)
class HistoryPageTest {
    /**
     * Runs at most 100 rounds of idling the main looper. It returns as soon as the condition holds
     * and otherwise sleeps 20 ms, about two seconds of sleep in all, so background threads can
     * progress. A final check fails with "condition not met".
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("condition not met", condition())
    }

    @Test
    fun searchEditSelectAllDeleteAndClearAfterConfirm() = runBlocking {
        // The DAO is used directly, so rows can be added and checked without going through the UI.
        val dao = get<HistoryRepository>(HistoryRepository::class.java).service
        dao.insert(BrowseHistoryEntity(title = "Kotlin", url = "https://kotlinlang.org/"))
        dao.insert(BrowseHistoryEntity(title = "Example", url = "https://example.com/"))
        val intent = Intent(RuntimeEnvironment.getApplication(), FavoritesActivity::class.java)
        // EXTRA_PAGE 1 opens the history page.
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java, intent.putExtra(FavoritesLauncher.EXTRA_PAGE, 1)).setup().get()
        lateinit var fragment: HistoryFragment
        // Waits until the fragment is resumed, not merely attached.
        waitUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull()
                ?.also { fragment = it }?.isResumed == true
        }
        waitUntil { fragment.adapter.itemCount == 2 }

        fragment.binding.editSearch.setText("kotlin")
        waitUntil { fragment.adapter.itemCount == 1 }
        fragment.binding.btnCancelSearch.performClick()
        // Cancelling the search must both empty the field and restore the full list.
        waitUntil { fragment.adapter.itemCount == 2 && fragment.binding.editSearch.text.isNullOrEmpty() }

        fragment.binding.root.findViewById<android.view.View>(R.id.btn_edit_k2).performClick()
        waitUntil { fragment.binding.editActionBar.isShown }
        fragment.binding.btnSelectAll.isChecked = true
        // The delete button's label counts the selection, two here.
        assertEquals("删除(2)", fragment.binding.btnDelete.text.toString())
        fragment.binding.btnDelete.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MessageConfirmDialog
        // Deleting asks first; nothing is removed until btnSure.
        assertEquals("确定删除历史记录？", dialog.binding.content.text.toString())
        dialog.binding.btnSure.performClick()
        waitUntil { fragment.adapter.itemCount == 0 && !fragment.binding.editActionBar.isShown }
        // Checks the database itself, not only the adapter.
        assertEquals(0, dao.search("").first().size)

        dao.insert(BrowseHistoryEntity(title = "Later", url = "https://example.org/"))
        // A visit inserted after the delete appears without any action, since the list follows the
        // database.
        waitUntil { fragment.adapter.itemCount == 1 }
        val list = fragment.binding.recyclerView
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/", opened.action to opened.dataString)
        // Clearing all also needs confirmation in a dialog titled "清空浏览记录".
        fragment.binding.root.findViewById<android.view.View>(R.id.btn_clear_k2).performClick()
        val clearDialog = ShadowDialog.getLatestDialog() as MessageConfirmDialog
        assertEquals("清空浏览记录", clearDialog.binding.title.text.toString())
        clearDialog.binding.btnSure.performClick()
        waitUntil { fragment.adapter.itemCount == 0 }
    }
}
