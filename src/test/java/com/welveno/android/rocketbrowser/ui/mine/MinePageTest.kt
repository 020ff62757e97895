/*
 * Exercises the mine page reached from BrowserActivity's bottom bar. openMinePage waits for the
 * guest label before any test starts. The guest-page test checks entries, incognito, font zoom and
 * clearing traces. Two more tests sign in by phone through RegisterActivity, using signInByPhone
 * and then openUserInfo, edit the profile on UserInfoActivity, and end back at the guest label. A
 * last test follows the WeChat sign-in path, feeding the SDK's answer into WXEntryActivity.
 * StubServerProcess is started once for the class so network steps can complete.
 */
package com.welveno.android.rocketbrowser.ui.mine

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welveno.android.ad.repository.localcache.AdLocalCache
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.ytkj.ytkjbrowser.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.welveno.android.rocketbrowser.wxapi.WXEntryActivity
import app.history.HistoryRepository
import android.widget.CheckBox
import com.welveno.android.rocketbrowser.dialog.ClearTracesConfirmDialog
import com.welveno.android.rocketbrowser.dialog.ClearTracesDialog
import entity.BrowseHistoryEntity
import host.StubServerProcess
import host.awaitRequests
import host.idleUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RuntimeEnvironment
import launcher.FavoritesLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Issue 11: the mine page, from the browser's bottom bar, and signing in from it. */
@RunWith(RobolectricTestRunner::class)
class MinePageTest {
    /**
     * Starts StubServerProcess once for the class, before any test builds an activity.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServerProcess.start()
    }

    /** The mine page from the bottom bar, once the guest sign-in has shown its label. */
    private fun openMinePage(): Pair<BrowserActivity, MineFragment> {
        AdLocalCache.isPrivacyAgree = true
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.mine_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val mine = activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as MineFragment
        val name = mine.requireView().findViewById<TextView>(R.id.user_name)
        // The name shows text_login_now only once the guest sign-in has finished, so tests start
        // from a settled guest state.
        idleUntil { name.text.toString() == activity.getString(R.string.text_login_now) }
        return activity to mine
    }

    @Test
    fun guestHeaderAndEntries() {
        val (activity, mine) = openMinePage()
        val name = mine.requireView().findViewById<TextView>(R.id.user_name)

        // Each tap is followed by a one-second idle, so the screen or toast it triggers is in
        // place before the check.
        fun tap(id: Int) {
            mine.requireView().findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        tap(R.id.user_name)
        // As a guest, tapping the name opens RegisterActivity.
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        tap(R.id.btn_setting)
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        tap(R.id.btn_history)
        val history = shadowOf(activity).nextStartedActivity
        // The history entry opens FavoritesActivity on page 1. The -1 default exposes a missing
        // extra.
        assertEquals(FavoritesActivity::class.java.name to 1, history.component?.className to history.getIntExtra(FavoritesLauncher.EXTRA_PAGE, -1))
        tap(R.id.btn_incognito)
        assertEquals("已开启无痕浏览", ShadowToast.getTextOfLatestToast())
        assertTrue(mine.browserViewModel.isPrivateMode())
        // A second tap turns incognito off again.
        tap(R.id.btn_incognito)
        assertEquals("已关闭无痕浏览", ShadowToast.getTextOfLatestToast())

        // Font size: the dialog's + step goes to the browser's text zoom (put back with -).
        val zoom = { runBlocking { mine.browserViewModel.getBrowserSource().textZoomFlow().first() } }
        val before = zoom()
        tap(R.id.btn_font_setting)
        val fontDialog = ShadowDialog.getLatestDialog()
        fontDialog.findViewById<View>(R.id.btn_font_increase).performClick()
        // The increase must raise the zoom above its starting value, and the decrease must bring
        // it back to exactly that value.
        idleUntil { zoom() > before }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fontDialog.findViewById<View>(R.id.btn_font_decrease).performClick()
        idleUntil { zoom() == before }
        fontDialog.dismiss()

        // Clear traces: the ticked history is cleared after the confirmation.
        val visits = get<HistoryRepository>(HistoryRepository::class.java).service
        runBlocking { visits.insert(BrowseHistoryEntity(title = "Kotlin", url = "https://kotlinlang.org/")) }
        tap(R.id.btn_clear_traces)
        val traces = mine.childFragmentManager.fragments.filterIsInstance<ClearTracesDialog>().single()
        // Finds the first CheckBox depth first; the next line checks that it is the "浏览历史" box
        // before ticking it.
        fun box(view: View): CheckBox? = view as? CheckBox
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { box(g.getChildAt(it)) } }
        box(traces.requireView())!!.apply { assertEquals("浏览历史", text.toString()) }.isChecked = true
        traces.requireView().findViewById<View>(R.id.btn_sure).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The confirmation is hosted by the activity's fragment manager, not by the mine
        // fragment's child manager.
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<ClearTracesConfirmDialog>().single()
        confirm.requireView().findViewById<View>(R.id.btn_sure).performClick()
        // Polls the database until the history is empty.
        idleUntil { runBlocking { visits.search("").first().isEmpty() } }
    }

    @Test
    fun phoneRegistrationSignsInAndTheMinePageShowsTheUser() {
        val (activity, mine) = openMinePage()
        // This path also checks that a wrong code is rejected before the right one signs in.
        val name = signInByPhone(activity, mine, "13800005678", wrongCodeFirst = true)

        // The signed-in user's profile: gender edited on the server, then unregistering returns to a guest.
        val info = openUserInfo(activity, name, "用户5678")
        val gender = info.findViewById<TextView>(R.id.user_gender)
        gender.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 of the gender picker is the one expected to show "女".
        picker.listView.performItemClick(null, 1, 1)
        idleUntil { gender.text.toString() == info.getString(R.string.user_gender, "女") }
        info.findViewById<View>(R.id.btn_unregister).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Unregistering goes through a dialog whose logout_text confirms it. Afterwards the info
        // screen finishes and the mine page returns to the guest label.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logout_text).performClick()
        idleUntil { info.isFinishing }
        idleUntil { name.text.toString() == activity.getString(R.string.text_login_now) }
    }

    @Test
    fun userInfoEditsTheBirthDateAndLogsOut() {
        val (activity, mine) = openMinePage()
        val name = signInByPhone(activity, mine, "13800004321")
        val info = openUserInfo(activity, name, "用户4321")
        val birth = info.findViewById<TextView>(R.id.user_birth)
        birth.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero based, so updateDate(1990, 4, 6) is 6 May 1990, shown as
        // "1990-05-06".
        picker.updateDate(1990, 4, 6)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { birth.text.toString() == info.getString(R.string.user_birth, "1990-05-06") }
        info.findViewById<View>(R.id.btn_logout).performClick()
        idleUntil { info.isFinishing }
        idleUntil { name.text.toString() == activity.getString(R.string.text_login_now) }
    }

    /** Registers [phone] from the mine page's name (a wrong code first, if asked); returns the name view once it shows the user. */
    private fun signInByPhone(activity: BrowserActivity, mine: MineFragment, phone: String, wrongCodeFirst: Boolean = false): TextView {
        val name = mine.requireView().findViewById<TextView>(R.id.user_name)
        name.performClick()
        // RegisterActivity is built from the intent the name tap started.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        register.findViewById<View>(R.id.btn_phone_login).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val code = register.findViewById<EditText>(R.id.edit_code)
        val submit = register.findViewById<View>(R.id.btn_phone_register)
        register.findViewById<EditText>(R.id.edit_phone).setText(phone)
        // Submit stays disabled with only a phone number; entering a code enables it.
        assertFalse(submit.isEnabled)
        register.findViewById<View>(R.id.btn_send_code).performClick()
        // The code is sent from an IO thread: the registration must not reach the server before it.
        awaitRequests()
        if (wrongCodeFirst) {
            // "0000" must be rejected with the "验证码错误" toast.
            code.setText("0000")
            assertTrue(submit.isEnabled)
            submit.performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // The code "2468" then completes registration, and RegisterActivity finishes.
        code.setText("2468")
        submit.performClick()
        idleUntil { register.isFinishing }
        // The name becomes "用户" plus the phone's last four digits, so "13800005678" gives
        // "用户5678".
        idleUntil { name.text.toString() == "用户" + phone.takeLast(4) }
        return name
    }

    /** The user info screen from the mine page's name, once it shows [nickname]. */
    private fun openUserInfo(activity: BrowserActivity, name: TextView, nickname: String): UserInfoActivity {
        // Once signed in, tapping the name starts UserInfoActivity rather than RegisterActivity.
        name.performClick()
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idleUntil { info.findViewById<TextView>(R.id.user_nickname).text.toString() == nickname }
        return info
    }

    @Test
    fun weChatSignInAfterTheAgreement() {
        AdLocalCache.isPrivacyAgree = true
        val app = RuntimeEnvironment.getApplication()
        // RegisterActivity is built directly, with no intent from the mine page.
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        register.findViewById<View>(R.id.btn_wechat_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // btn_yes accepts the agreement dialog that guards the WeChat sign-in.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // WeChat is absent here: the request reports it, then its answer comes as WeChat sends it.
        assertEquals(app.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast())
        // SendAuth.Resp with ERR_OK and code "wx-code-1" is written into a Bundle with toBundle.
        // WXEntryActivity then receives that Bundle as its extras.
        val answer = Bundle().also { SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1" }.toBundle(it) }
        Robolectric.buildActivity(WXEntryActivity::class.java, Intent(app, WXEntryActivity::class.java).putExtras(answer)).setup()
        // The sign-in that follows the answer finishes RegisterActivity.
        idleUntil { register.isFinishing }
    }
}
