/*
 * Builds the named fragment through the fragment manager's factory on first creation, gives it
 * every intent extra as its arguments, and puts it in the binding's container.
 */
package com.welveno.android.rocketbrowser.ui

import android.os.Bundle
import com.welveno.android.rocketbrowser.databinding.ActivityStubBinding

/**
 * Hosts one fragment named by the extra "clazz"; the intent's extras become its arguments.
 */
class StubActivity : BaseActivity() {
    lateinit var binding: ActivityStubBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStubBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // Without "clazz" the activity finishes at once and shows nothing.
            val clazz = intent.getStringExtra("clazz") ?: return finish()
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, clazz)
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, fragment)
                .commit()
        }
    }
}
