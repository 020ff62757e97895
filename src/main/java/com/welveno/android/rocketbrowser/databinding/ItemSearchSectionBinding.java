/*
 * Holds the views of one search section: its title, its clear and toggle buttons, and a
 * RecyclerView. inflate always creates the layout unattached, and the private constructor resolves
 * each child once by id.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

/** Views of item_search_section: the section's title, clear and toggle buttons, and its chips. */
public final class ItemSearchSectionBinding implements ViewBinding {
    public final View rootView;
    public final TextView title;
    public final TextView btnClear;
    public final TextView btnToggle;
    public final RecyclerView recyclerView;

    private ItemSearchSectionBinding(View rootView) {
        this.rootView = rootView;
        // These are plain findViewById calls with no check, so a field is null when the layout
        // lacks that id.
        title = rootView.findViewById(R.id.title);
        btnClear = rootView.findViewById(R.id.btn_clear);
        btnToggle = rootView.findViewById(R.id.btn_toggle);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemSearchSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Attach is always false here, so the caller must add the returned root to a parent
        // itself.
        return new ItemSearchSectionBinding(inflater.inflate(R.layout.item_search_section, parent, false));
    }
}
