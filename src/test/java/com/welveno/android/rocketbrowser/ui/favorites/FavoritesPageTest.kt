/*
 * Saves two favorites through the Koin-provided FavoritesRepository, opens FavoritesActivity on
 * its first page, and walks the favorites list through search, select-all delete, refresh on
 * leaving edit mode, and opening an item. Repository data reaches the fragment's adapter
 * asynchronously, so each step waits with idleUntil instead of asserting at once.
 */
package com.welveno.android.rocketbrowser.ui.favorites

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import host.idleUntil
import kotlinx.coroutines.runBlocking
import launcher.FavoritesLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.FavoritesRepository
import java.time.Duration

/** Issue 8 jobs 1-2: FavoritesActivity as the menu opens it, on favorites saved through the app's repository. */
@RunWith(RobolectricTestRunner::class)
class FavoritesPageTest {
    @Test
    fun favoritesListSearchDeleteSelectedAndOpen() {
        val favorites = get<FavoritesRepository>(FavoritesRepository::class.java)
        // Both favorites are stored before the activity is built, so the first load already holds
        // two.
        runBlocking {
            favorites.add("Kotlin", "https://kotlinlang.org/", null)
            favorites.add("Example", "https://example.com/", null)
        }
        // EXTRA_PAGE 0 selects the "收藏" tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), FavoritesActivity::class.java).putExtra(FavoritesLauncher.EXTRA_PAGE, 0)
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("收藏", "历史"), (0 until 2).map { activity.binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals(0, activity.binding.viewPager.currentItem)
        lateinit var page: FavoritesFragment
        // Captures the fragment once it is attached; page is read only after this wait succeeds.
        idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().firstOrNull()?.also { page = it } != null }
        idleUntil { page.adapter.itemCount == 2 }
        // The clear button stays disabled until something is selected, as shown when select-all
        // enables it.
        assertFalse(activity.binding.clearButton.isEnabled)

        // The lowercase query "kotlin" still matches "Kotlin", so the filter leaves one item.
        page.binding.searchInput.setText("kotlin")
        idleUntil { page.adapter.itemCount == 1 }
        page.binding.btnClearSearch.performClick()
        idleUntil { page.adapter.itemCount == 2 }

        page.binding.btnEdit.performClick()
        idleUntil { page.binding.editActionBar.isShown }
        page.binding.selectAllCheck.isChecked = true
        idleUntil { activity.binding.clearButton.isEnabled }
        page.binding.btnDelete.performClick()
        idleUntil { page.adapter.itemCount == 0 && page.binding.emptyLayout.root.visibility == View.VISIBLE }

        // Added while in edit mode, and expected in the list once btnDone is pressed, making one
        // item.
        runBlocking { favorites.add("Later", "https://example.org/", null) }
        page.binding.btnDone.performClick()
        idleUntil { page.adapter.itemCount == 1 && !page.binding.editActionBar.isShown }
        val list = page.binding.recyclerView
        // Laying out creates the row views, so getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        assertEquals("Later", list.getChildAt(0).findViewById<TextView>(com.ytkj.ytkjbrowser.R.id.title).text.toString())
        list.getChildAt(0).performClick()
        // Opening a favorite finishes this activity and starts BrowserActivity with ACTION_VIEW on
        // its URL.
        assertTrue(activity.isFinishing)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name to Intent.ACTION_VIEW, opened.component?.className to opened.action)
        assertEquals("https://example.org/", opened.dataString)
    }
}
