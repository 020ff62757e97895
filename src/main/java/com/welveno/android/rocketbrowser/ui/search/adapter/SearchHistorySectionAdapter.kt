package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.welveno.android.rocketbrowser.databinding.ItemSearchHistoryBinding
import com.ytkj.ytkjbrowser.R
import entity.HistoryItem
import g5.SearchAdapterListener

/**
 * The search history section: a header with "清空" and the newest queries as chips. A tap on a
 * chip searches it; a long press enters edit mode, where each chip's close button deletes it.
 */
class SearchHistorySectionAdapter(private val listener: SearchAdapterListener) :
    RecyclerView.Adapter<SearchHistorySectionAdapter.SearchHistorySectionViewHolder>() {

    private var items: List<HistoryItem> = emptyList()

    var editing = false
        private set

    private val chipAdapter = ChipAdapter()

    class SearchHistorySectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val btnClear: TextView = view.findViewById(R.id.btn_clear)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
    }

    fun submitList(list: List<HistoryItem>) {
        val wasShown = items.isNotEmpty()
        items = list
        chipAdapter.notifyDataSetChanged()
        when {
            wasShown && list.isEmpty() -> notifyItemRemoved(0)
            !wasShown && list.isNotEmpty() -> notifyItemInserted(0)
        }
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
        chipAdapter.notifyDataSetChanged()
    }

    override fun getItemCount() = if (items.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchHistorySectionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_search_section, parent, false)
    ).apply {
        title.setText(R.string.text_search_history)
        btnClear.visibility = View.VISIBLE
        btnClear.setOnClickListener { listener.onClearHistory() }
        recyclerView.layoutManager = FlexboxLayoutManager(parent.context)
        recyclerView.adapter = chipAdapter
    }

    override fun onBindViewHolder(holder: SearchHistorySectionViewHolder, position: Int) {}

    inner class ChipAdapter : RecyclerView.Adapter<ChipAdapter.ChipHolder>() {
        inner class ChipHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ChipHolder(ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent))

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
