/*
 * Inflates fragment_link_short_cut_new with no parent and looks up its five child views in the
 * constructor, keeping the LinearLayout root for getRoot; inflate is the only entry point as the
 * constructor is private.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.ytkj.ytkjbrowser.R;

/** Binds fragment_link_short_cut_new: the URL filter box, the category tabs and list, the filter results. */
public final class FragmentLinkShortCutNewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText urlInput;
    public final ImageView btnClear;
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView searchRecyclerView;

    /**
     * Lookups run inside the constructor and go unchecked, so an id absent from the layout leaves
     * its field null.
     */
    private FragmentLinkShortCutNewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.urlInput = rootView.findViewById(R.id.url_input);
        this.btnClear = rootView.findViewById(R.id.btn_clear);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.searchRecyclerView = rootView.findViewById(R.id.search_recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentLinkShortCutNewBinding inflate(LayoutInflater inflater) {
        // The cast assumes the layout's root is a LinearLayout; the null parent leaves it detached
        // with no layout params.
        return new FragmentLinkShortCutNewBinding(
                (LinearLayout) inflater.inflate(R.layout.fragment_link_short_cut_new, null, false));
    }
}
