/*
 * Binds the item_explorer_header layout: a title and a nested RecyclerView. inflate builds the
 * layout and hands it to bind. bind resolves both children through find in order and throws on the
 * first one absent, so the constructor only receives non-null views on that path.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ytkj.ytkjbrowser.R;

/**
 * Binds item_explorer_header; every view below is required.
 */
public final class ItemExplorerHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    public ItemExplorerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExplorerHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.item_explorer_header, parent, attachToParent));
    }

    @NonNull
    public static ItemExplorerHeaderBinding bind(@NonNull View rootView) {
        // The lookup order decides which id the exception names when several are missing: the list
        // is checked before the title.
        RecyclerView recyclerView = find(rootView, R.id.recycler_view);
        TextView title = find(rootView, R.id.title);
        return new ItemExplorerHeaderBinding((ConstraintLayout) rootView, recyclerView, title);
    }

    /**
     * This is the lookup shared by bind. T comes from the caller's assignment, so a view of the
     * wrong class shows up as a ClassCastException at that assignment. A missing view instead
     * raises a NullPointerException carrying the id's resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
