/*
 * Shows the custom search engine layout and hands the back and add buttons to
 * CustomEngineClickHandler, built with this activity and the kinds 0 and 1.
 */
package com.welveno.android.rocketbrowser.ui.search

import android.os.Bundle
import android.view.View
import app.search.CustomEngineClickHandler
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.ytkj.ytkjbrowser.R
import e0.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The custom search engine screen: back closes it, the add button answers "添加". */
class CustomSearchEngineActivity : BaseActivity() {

    /**
     * The Koin delegate is lazy and this class never reads it, so the view model exists only once
     * other code touches it.
     */
    val viewModel by viewModel<CustomSearchEngineViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_search_engine)
        findViewById<View>(R.id.btn_back).onClick(CustomEngineClickHandler(this, 0))
        findViewById<View>(R.id.btn_add).onClick(CustomEngineClickHandler(this, 1))
    }
}
