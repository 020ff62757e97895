/*
 * Binds a title row of item_explorer_title that holds one text view. There is no inflate here.
 * Callers inflate the layout and call bind, which requires the title child and a ConstraintLayout
 * root and throws otherwise.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ytkj.ytkjbrowser.R;

/**
 * Binds item_explorer_title; every view below is required.
 */
public final class ItemExplorerTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    public ItemExplorerTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExplorerTitleBinding bind(@NonNull View rootView) {
        TextView title = find(rootView, R.id.title);
        return new ItemExplorerTitleBinding((ConstraintLayout) rootView, title);
    }

    /**
     * Returns the child with the given id, or throws a NullPointerException carrying the id's
     * resource name. A layout that lacks the view therefore fails at bind time, not later on first
     * use.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
