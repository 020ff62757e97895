/*
 * Builds the profile screen. Clicks on the gender, birth, logout and unregister views call into
 * UserInfoViewModel. Three coroutines in lifecycleScope draw the user, finish the activity once
 * signedOut turns true, and toast each error. load() is called last, after those collectors are
 * launched, so the fetched profile is drawn. The unregister dialog runs a Timer for its countdown,
 * and the Timer is cancelled when the dialog closes.
 */
package com.welveno.android.rocketbrowser.ui.user

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.ui.actions.LogoutCountdownTimerTask
import com.welveno.android.rocketbrowser.databinding.DialogLoginOutBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.ytkj.ytkjbrowser.R
import ext.clicks
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * The signed-in user's profile: birth date and gender to edit, log out, and account deletion
 * behind a five-second countdown.
 */
class UserInfoActivity : BaseActivity() {
    private val viewModel: UserInfoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        val genders = arrayOf("男", "女")
        findViewById<TextView>(R.id.user_gender).clicks {
            // The list index starts at 0 while the sent gender starts at 1, so the first label is
            // sent as 1 and the second as 2.
            AlertDialog.Builder(this).setItems(genders) { _, which -> viewModel.editGender(which + 1) }.show()
        }
        findViewById<TextView>(R.id.user_birth).clicks {
            val today = Calendar.getInstance()
            // The picker opens on today's date. Its month starts at 0, so it is incremented before
            // formatting; for example, month index 0 and day 7 become "01" and "07".
            DatePickerDialog(this, { _, year, month, day ->
                viewModel.editBirth("%04d-%02d-%02d".format(year, month + 1, day))
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
        }
        findViewById<TextView>(R.id.btn_logout).clicks { viewModel.logout() }
        findViewById<TextView>(R.id.btn_unregister).clicks { showUnregisterDialog() }
        lifecycleScope.launch {
            viewModel.userInfo.collect { user ->
                findViewById<TextView>(R.id.user_nickname).text = user?.nickname
                findViewById<TextView>(R.id.user_mobile).text = getString(R.string.user_mobile, user?.mobile.orEmpty())
                // A gender is shown only if it parses as 1 or 2; "2" maps to index 1, the second
                // label. Anything else gives null and is shown as an empty string.
                val gender = user?.gender?.toIntOrNull()?.let { genders.getOrNull(it - 1) }
                findViewById<TextView>(R.id.user_gender).text = getString(R.string.user_gender, gender.orEmpty())
                findViewById<TextView>(R.id.user_birth).text = getString(R.string.user_birth, user?.birth.orEmpty())
            }
        }
        // signedOut is a StateFlow, so its current value is delivered when collection starts; once
        // it is true, any later collection finishes the activity at once.
        lifecycleScope.launch { viewModel.signedOut.collect { if (it) finish() } }
        lifecycleScope.launch {
            viewModel.errors.collect { Toast.makeText(this@UserInfoActivity, it, Toast.LENGTH_SHORT).show() }
        }
        viewModel.load()
    }

    private fun showUnregisterDialog() {
        val binding = DialogLoginOutBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(binding.root).show()
        // The countdown starts at 5. LogoutCountdownTimerTask gets the counter, the binding and
        // the timer, and runs on the Timer's own thread, first at once and then every 1000 ms.
        val counter = Ref.IntRef().apply { element = 5 }
        val timer = Timer()
        timer.schedule(LogoutCountdownTimerTask(this, counter, binding, timer), 0, 1000)
        binding.logoutText.clicks {
            dialog.dismiss()
            viewModel.unregister()
        }
        // Cancelling on dismiss stops the ticks however the dialog closes, including through the
        // confirm click above.
        dialog.setOnDismissListener { timer.cancel() }
    }
}
