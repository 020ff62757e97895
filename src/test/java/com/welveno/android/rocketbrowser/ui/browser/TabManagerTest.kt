/*
 * Exercises the tab manager of one BrowserActivity in a single test whose steps share state. It
 * opens one tab from a VIEW intent, adds a second tab, reselects the first, closes the second,
 * changes the list style, toggles private mode twice and closes all tabs. The tab count is read
 * from the bar's tabs view text, and every open of the manager goes through that same view.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.ytkj.ytkjbrowser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Issue 5 job 6: the tab manager opens, selects and closes tabs, switches its style and private mode. */
@RunWith(RobolectricTestRunner::class)
class TabManagerTest {
    @Test
    fun tabsOpenSelectCloseAndTheStyleAndPrivateModeSwitch() {
        AdLocalCache.isPrivacyAgree = true
        val controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val activity = controller.get()
        fun tap(view: View) {
            // Taps are ignored within half a second of the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            view.performClick()
            // A fixed 200 ms after each click, instead of a full idle, lets the click's posted
            // work run before the assertions.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        // Tapping the tabs view puts a TabPreviewFragment into the full-screen container; the cast
        // fails if anything else is there.
        fun openManager(): TabPreviewFragment {
            tap(activity.binding.tabsView)
            return activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as TabPreviewFragment
        }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")))
        // The VIEW intent leaves exactly one tab, which is kept to compare with later.
        val first = activity.getTabViewModel().tabs.single()

        val list = openManager()
        // The tab's preview is the picture of its page, taken as the list opened.
        assertNotNull(activity.getTabViewModel().tabListFlow.value.single().preview)
        // Adding a tab closes the manager, so it is opened again to read the rows.
        tap(list.previewBinding.btnNewTab)
        assertEquals("2", activity.binding.tabsView.text.toString())
        var rows = openManager().previewBinding.previewTabRecyclerView
        // childCount counts laid-out rows; with two tabs both are on screen.
        assertEquals(2, rows.childCount)
        // A tap on the first tab's row shows it again.
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(first.isVisible)
        // Selecting a tab makes it visible and removes the manager from the container.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container))

        var manager = openManager()
        // The close button of the second row removes that tab and the counter drops to 1; the same
        // manager instance stays in use for the next steps.
        tap(manager.previewBinding.previewTabRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.btn_close))
        assertEquals("1", activity.binding.tabsView.text.toString())

        tap(manager.previewBinding.btnSwitchStyle)
        // option_3 in the style dialog switches the list to a LinearLayoutManager.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.option_3))
        assertTrue(manager.previewBinding.previewTabRecyclerView.layoutManager is LinearLayoutManager)

        tap(manager.previewBinding.btnPrivacyBrowse)
        assertEquals("已开启无痕浏览", ShadowToast.getTextOfLatestToast())
        assertTrue(manager.previewBinding.privacyCheckBox.isChecked)
        // Turning private mode on here also sets FLAG_SECURE on the activity window.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        // The second tap turns private mode off, clears the checkbox and shows the matching toast.
        tap(manager.previewBinding.btnPrivacyBrowse)
        assertEquals("已关闭无痕浏览", ShadowToast.getTextOfLatestToast())
        assertFalse(manager.previewBinding.privacyCheckBox.isChecked)

        tap(manager.previewBinding.btnCloseAll)
        // A new blank tab shows the home page.
        assertEquals("1", activity.binding.tabsView.text.toString())
        // Closing all tabs leaves one fresh tab, a different object from the first one.
        assertTrue(activity.getTabViewModel().tabs.single() !== first)
        manager = openManager()
        rows = manager.previewBinding.previewTabRecyclerView
        assertEquals(1, rows.childCount)
    }
}
