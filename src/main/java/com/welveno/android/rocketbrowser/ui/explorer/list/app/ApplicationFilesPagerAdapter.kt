/*
 * Supplies the application-files pager. It has one page per TITLES entry, and each page is a new
 * ApplicationFilesFragment whose loadType is the page position.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ApplicationFilesPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    companion object {

        /**
         * Order matters: index n is both the label of tab n and the loadType of the fragment at
         * position n, from 0 to 5.
         */
        val TITLES = arrayOf(
            "全部",
            "图片",
            "视频",
            "音频",
            "文档", "其他"
        )
    }

    override fun getItemCount(): Int {
        return TITLES.size
    }

    override fun createFragment(position: Int): Fragment {
        return ApplicationFilesFragment.newInstance(position)
    }

}
