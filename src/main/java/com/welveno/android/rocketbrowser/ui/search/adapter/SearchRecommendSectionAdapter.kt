/*
 * Shows the trending list: a header row, then one numbered row per item, and a tap on a row hands
 * its SearchItem to the listener. A new list replaces the old one and redraws everything.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ytkj.ytkjbrowser.R
import entity.SearchItem
import g5.SearchItemListener

/** The trending searches (rank data): a header row, then one row each; a tap searches it. */
class SearchRecommendSectionAdapter(private val listener: SearchItemListener) :
    RecyclerView.Adapter<SearchRecommendSectionAdapter.ViewHolder>() {

    private var items: List<SearchItem> = emptyList()

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submitList(list: List<SearchItem>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * An empty list hides the header too; three items give 3 + 1 = 4 rows.
     */
    override fun getItemCount() = if (items.isEmpty()) 0 else items.size + 1

    /**
     * The types differ only so headers and rows are recycled apart; both use the same layout.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_search_text, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == 0) {
            holder.text.setText(R.string.text_hot_search)
            holder.text.setOnClickListener(null)
        } else {
            // Row positions are shifted by the header, so position 1 shows items[0] and its rank
            // text reads "1  " plus the content.
            val item = items[position - 1]
            holder.text.text = "$position  ${item.content}"
            holder.text.setOnClickListener { listener.onSearchItemClick(item) }
        }
    }
}
