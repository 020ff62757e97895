package explorer

import android.view.View
import android.widget.CompoundButton
import com.welveno.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter

/** Tap on a row; kind tells the holder that set it. */
class ItemClickListener(private val callback: AdapterCallback, private val item: ExplorerItem, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = callback.onItemClicked(item)
}

/** Long press on a row: selects the item. */
class LongClickListener(private val callback: AdapterCallback, private val item: ExplorerItem, val kind: Int) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        callback.onItemSelected(item)
        return true
    }
}

/** Checkbox of a row. */
class CheckChangeListener(private val callback: AdapterCallback, private val item: ExplorerItem, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = callback.onItemChecked(item, isChecked)
}

/** Checkbox of an image cell, which also knows its holder. */
class ImageCheckListener(
    val kind: Int,
    val holder: BaseFileItemAdapter.BaseFileItemViewHolder,
    private val callback: AdapterCallback,
    private val item: ExplorerItem,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = callback.onItemChecked(item, isChecked)
}
