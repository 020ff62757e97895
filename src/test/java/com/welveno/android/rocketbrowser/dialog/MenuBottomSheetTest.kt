package com.welveno.android.rocketbrowser.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.actions.MenuItemHelper
import app.ui.actions.MenuItemSpec
import app.ui.actions.SkinMenuConfig
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.ytkj.ytkjbrowser.R
import dialogs.MenuItemListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The main menu hands each tapped item, and each toggle's new state, to its listener. */
@RunWith(RobolectricTestRunner::class)
class MenuBottomSheetTest {
    @Test
    fun tapsAndTogglesReachTheListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The skins the App registers at start (App.onCreate), where it is not the test's application.
        QMUISkinManager.defaultInstance(activity).apply {
            if (currentTheme == null) {
                addSkin(1, R.style.AppSkin_Light)
                addSkin(2, R.style.AppSkin_Dark)
                changeSkin(1)
            }
        }
        val helper = MenuItemHelper()
        listOf(0, 2).forEach { SkinMenuConfig(it).addMenuItems(helper) }
        val events = ArrayList<String>()
        val sheet = MenuBottomSheet(activity, helper.items, object : MenuItemListener {
            override fun onMenuItemClick(dialog: MenuBottomSheet?, item: MenuItemSpec) {
                events.add("click ${item.id == R.id.menu_id_no_image} ${dialog === null}")
            }

            override fun onMenuItemCheckedChange(dialog: MenuBottomSheet?, item: MenuItemSpec, checked: Boolean) {
                events.add("check ${item.id == R.id.menu_id_privacy_mode} $checked")
            }
        })
        sheet.show()
        // Taps are ignored within half a second of the last one, the first included: let a second pass.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.text).performClick()
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.text).performClick()
        assertEquals(listOf("click true false", "check true true"), events)
    }
}
