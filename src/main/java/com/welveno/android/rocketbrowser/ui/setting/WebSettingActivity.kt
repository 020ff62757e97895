package com.welveno.android.rocketbrowser.ui.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.CallbackLambda
import com.welveno.android.rocketbrowser.databinding.ActivityWebSettingBinding
import e0.CoroutineLaunchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The web settings screen: whether web pages may open other apps, kept in the browser's settings. */
class WebSettingActivity : AppCompatActivity() {
    private val viewModel: BrowserSettingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A tap on the row toggles its switch.
        CoroutineLaunchers.onClick(binding.settingSwitch.parent as View) { CallbackLambda(binding, 27).invoke(it) }
        lifecycleScope.launch {
            binding.settingSwitch.isChecked = viewModel.blockAppLaunch.first()
            binding.settingSwitch.setOnCheckedChangeListener { _, checked -> viewModel.setBlockAppLaunch(checked) }
        }
    }
}
