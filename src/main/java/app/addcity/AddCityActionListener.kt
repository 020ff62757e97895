/*
 * Click handler for the add-city screen, with its action fixed by the type given at construction.
 * Type 0 closes the activity, type 1 starts a city search from the search box text, and any other
 * type clears that box.
 */
package app.addcity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.viewModelScope

import com.welveno.android.rocketbrowser.ui.city.AddCityActivity
import com.welveno.android.rocketbrowser.ui.city.viewmodel.SearchCityViewModel

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

class AddCityActionListener(
    val activity: AddCityActivity,
    val type: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> activity.finish()
            1 -> {
                val query =
                    activity.mDataBinding.editSearch.text.toString()
                // An empty query only turns the loading indicator off and returns, so no search
                // starts and the keyboard is left as it is.
                if (query.isEmpty()) {
                    activity.showLoading(false)
                    return
                }
                activity.showLoading(true)
                val viewModel = activity.viewModel.value as SearchCityViewModel
                // The search runs on the IO dispatcher in the view model's scope, so this click
                // does not wait for it and the keyboard is hidden straight away.
                viewModel.viewModelScope.launch(context = Dispatchers.IO) {
                    viewModel.search(query)
                }
                val inputManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (inputManager.isActive) {
                    val token = activity.window.decorView.windowToken
                    // The decor view's window token is null when the view is not attached to a
                    // window, and then nothing is hidden.
                    token?.let {
                        inputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            }
            else -> activity.mDataBinding.editSearch.setText(null)
        }
    }
}
