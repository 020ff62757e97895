package g5

import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import entity.HistoryItem
import entity.SearchItem

/** A tap on a trending search. */
interface SearchItemListener {
    fun onSearchItemClick(item: SearchItem)
}

/** The search history section: tap a chip, delete one in edit mode, clear all, enter edit mode. */
interface SearchAdapterListener {
    fun onHistoryClick(item: HistoryItem)

    fun onHistoryDelete(item: HistoryItem)

    fun onClearHistory()

    fun onEditHistory()
}

/** A pick in a QMUI list bottom sheet; tag is the item's tag. */
interface BottomSheetItemClickListener {
    fun onSheetItemClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?)
}
