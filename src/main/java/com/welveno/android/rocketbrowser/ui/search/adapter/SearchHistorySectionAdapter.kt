package com.welveno.android.rocketbrowser.ui.search.adapter

import ads.gdt.bridge.ActionTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.welveno.android.rocketbrowser.databinding.ItemSearchHistoryBinding
import com.welveno.android.rocketbrowser.databinding.ItemSearchSectionBinding
import com.welveno.android.rocketbrowser.views.FlexBoxMaxLinesLayout
import com.ytkj.ytkjbrowser.R
import entity.HistoryItem
import g5.SearchAdapterListener

/**
 * The search history section: a header with "清空" and the newest queries as chips. A tap on a
 * chip searches it; a long press enters edit mode, where each chip's close button deletes it.
 * The chips fill two lines at most until the toggle expands them; ActionTask kind 19 shows the
 * toggle after each layout.
 */
class SearchHistorySectionAdapter(private val listener: SearchAdapterListener) :
    RecyclerView.Adapter<SearchHistorySectionAdapter.SearchHistorySectionViewHolder>() {

    private var items: List<HistoryItem> = emptyList()

    var editing = false
        private set

    private val chipAdapter = ChipAdapter()

    class SearchHistorySectionViewHolder(val binding: ItemSearchSectionBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitList(list: List<HistoryItem>) {
        val wasShown = items.isNotEmpty()
        items = list
        chipAdapter.notifyDataSetChanged()
        when {
            wasShown && list.isEmpty() -> notifyItemRemoved(0)
            !wasShown && list.isNotEmpty() -> notifyItemInserted(0)
            list.isNotEmpty() -> notifyItemChanged(0)
        }
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
        chipAdapter.notifyDataSetChanged()
    }

    override fun getItemCount() = if (items.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchHistorySectionViewHolder(
        ItemSearchSectionBinding.inflate(LayoutInflater.from(parent.context), parent)
    ).apply {
        binding.title.setText(R.string.text_search_history)
        binding.btnClear.visibility = View.VISIBLE
        binding.btnClear.setOnClickListener { listener.onClearHistory() }
        val layout = FlexBoxMaxLinesLayout(parent.context).apply { maxLine = 2 }
        binding.recyclerView.layoutManager = layout
        binding.recyclerView.adapter = chipAdapter
        // Selected means expanded: collapsing caps the chips at two lines again; -1 lifts the cap.
        binding.btnToggle.setOnClickListener {
            layout.maxLine = if (binding.btnToggle.isSelected) 2 else -1
            binding.recyclerView.doOnNextLayout { it.post(ActionTask(19, items, this)) }
        }
    }

    override fun onBindViewHolder(holder: SearchHistorySectionViewHolder, position: Int) {
        holder.binding.recyclerView.post(ActionTask(19, items, holder))
    }

    inner class ChipAdapter : RecyclerView.Adapter<ChipAdapter.ChipHolder>() {
        inner class ChipHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = items.size

        // Chips keep their width: past the line cap they run off the end instead of shrinking.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ChipHolder(ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent)).apply {
                (itemView.layoutParams as FlexboxLayoutManager.LayoutParams).flexShrink = 0f
            }

        override fun onBindViewHolder(holder: ChipHolder, position: Int) {
            val item = items[position]
            holder.binding.title.text = item.key
            holder.binding.closeButton.visibility = if (editing) View.VISIBLE else View.GONE
            holder.binding.closeButton.setOnClickListener { listener.onHistoryDelete(item) }
            holder.binding.root.setOnClickListener { listener.onHistoryClick(item) }
            holder.binding.root.setOnLongClickListener { listener.onEditHistory(); true }
        }
    }
}
