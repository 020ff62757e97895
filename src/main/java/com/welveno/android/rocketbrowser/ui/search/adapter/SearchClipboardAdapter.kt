/*
 * Shows a single row that labels the clipboard address, and a tap passes that text to the
 * listener.
 */
package com.welveno.android.rocketbrowser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ytkj.ytkjbrowser.R

/** One row offering the address on the clipboard; a tap hands it to the listener. */
class SearchClipboardAdapter(private val listener: (String) -> Unit) :
    RecyclerView.Adapter<SearchClipboardAdapter.ViewHolder>() {

    var clipboardText: CharSequence = ""

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * There is always exactly one row, even while clipboardText is still empty.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_search_text, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = holder.text.context.getString(R.string.text_clipboard_link) + "\n" + clipboardText
        // The lambda reads clipboardText at tap time, so a value set without a notify is what the
        // listener gets, while the row still shows the old text.
        holder.text.setOnClickListener { listener(clipboardText.toString()) }
    }
}
