package app.search

import com.welveno.android.rocketbrowser.ui.search.SearchFragment

/** A tap on the clipboard row searches (opens) the address that the clipboard holds. */
class ClipboardActionListener(private val fragment: SearchFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.search(text)
    }
}
