package b3

import android.text.Editable
import android.text.TextWatcher
import com.welveno.android.rocketbrowser.ui.search.SearchFragment

/** kind 4: the search button is enabled while the search box holds text. */
class TextChangeWatcher(private val fragment: SearchFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.binding.btnSearch.isEnabled = !s.isNullOrBlank()
    }
}
