/*
 * Builds one DocumentFilesFragment for each DocumentTypeRegistry.types entry, in list order. Page
 * count and each page's document type thus come from the same list the activity uses for tab
 * labels.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.doc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import documents.DocumentTypeRegistry

class DocumentFilesPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return DocumentTypeRegistry.types.size
    }

    override fun createFragment(position: Int): Fragment {
        val documentType = DocumentTypeRegistry.types[position]
        return DocumentFilesFragment.newInstance(documentType)
    }

}
