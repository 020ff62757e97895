package com.welveno.android.rocketbrowser.ui.city

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.addcity.AddCityActionListener
import app.addcity.SearchCityActivityCollector
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welveno.android.rocketbrowser.databinding.ActivityAddCityBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.city.viewmodel.SearchCityViewModel
import com.ytkj.ytkjbrowser.R
import e0.onClick
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Choose the weather city: the list page, or the search results while the box holds a query.
 * A chosen city is posted as key_city_result and the screen closes.
 */
class AddCityActivity : BaseActivity() {
    lateinit var mDataBinding: ActivityAddCityBinding

    val viewModel: Lazy<SearchCityViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityAddCityBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        if (savedInstanceState == null) {
            val result = AddCityResultFragment()
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, AddCityListFragment())
                .add(R.id.fragment_container, result, "result").hide(result).commit()
        }
        mDataBinding.btnBack.onClick(AddCityActionListener(this, 0))
        mDataBinding.btnSearch.onClick(AddCityActionListener(this, 1))
        mDataBinding.btnClear.onClick(AddCityActionListener(this, 2))
        mDataBinding.editSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) AddCityActionListener(this, 1)(view)
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        LiveEventBus.get<Any>("key_city_result").observe(this) { finish() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { SearchCityActivityCollector(this@AddCityActivity).collect() }
        }
    }

    fun showLoading(show: Boolean) {
        mDataBinding.loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The result page stands over the list page while a query is shown. It is there, hidden, from
     * the start: the results follow the query at once and are not replayed to a page added later.
     */
    fun showResults(show: Boolean) {
        val result = supportFragmentManager.findFragmentByTag("result") ?: return
        val transaction = supportFragmentManager.beginTransaction()
        (if (show) transaction.show(result) else transaction.hide(result)).commit()
    }
}
