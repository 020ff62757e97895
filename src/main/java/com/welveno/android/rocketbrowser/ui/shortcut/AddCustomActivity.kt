/*
 * Shows the form for adding a typed-in address; submit runs submitCustomUrl with the binding in a
 * coroutine, and back just finishes.
 */
package com.welveno.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.shortcut.submitCustomUrl
import com.welveno.android.rocketbrowser.databinding.ActivityAddCustomBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/** Adds a typed-in address to the home grid, titled after the page. */
class AddCustomActivity : BaseActivity() {

    /**
     * A Lazy the class never reads here, so Koin creates the view model only on first access
     * elsewhere.
     */
    val shortCutViewModel = koinViewModel<ShortCutViewModel>()

    lateinit var binding: ActivityAddCustomBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCustomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        // Each tap starts its own coroutine, which is cancelled when the activity is destroyed;
        // quick repeat taps can run submitCustomUrl more than once at the same time.
        binding.btnSubmit.setOnClickListener { lifecycleScope.launch { submitCustomUrl(binding) } }
    }
}
