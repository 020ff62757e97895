package com.welveno.android.rocketbrowser.ui.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welveno.android.rocketbrowser.databinding.ActivitySettingBinding
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import org.koin.android.ext.android.inject

/** The settings screen that the mine page opens: a top bar with back and the settings list. */
class SettingActivity : AppCompatActivity() {

    val browserViewModel: Lazy<BrowserViewModel> = inject()

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle("设置")
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
    }
}
