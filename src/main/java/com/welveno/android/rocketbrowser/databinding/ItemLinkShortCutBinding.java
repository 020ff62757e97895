/*
 * Binds a category block of item_link_short_cut: a title, a toggle text and a nested RecyclerView
 * for its links. inflate builds the layout detached, attaches it on request and hands the root to
 * bind. bind looks up the three children in order and either returns a full binding or throws for
 * the first one absent.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ytkj.ytkjbrowser.R;

/**
 * Binding for item_link_short_cut: a category title, its expand toggle and its link grid.
 */
public final class ItemLinkShortCutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView title;

    public final TextView btnToggle;

    public final RecyclerView recyclerView;

    public ItemLinkShortCutBinding(LinearLayout rootView, TextView title, TextView btnToggle, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.title = title;
        this.btnToggle = btnToggle;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemLinkShortCutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that inflate returns the block itself. When attachToParent is
        // true, the block is added to parent afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_link_short_cut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLinkShortCutBinding inflate(LayoutInflater inflater) {
        // Leaves the block unattached, with no parent to resolve the root's layout attributes
        // against.
        return inflate(inflater, null, false);
    }

    /** Throws when a bound view is missing, naming its id. */
    public static ItemLinkShortCutBinding bind(View root) {
        // Starts at 0 but is reassigned before the first break, so the exception always names a
        // real id, checked in the order title, btn_toggle, recycler_view.
        int id = 0;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.btn_toggle;
            TextView btnToggle = ViewBindings.findChildViewById(root, id);
            if (btnToggle == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ItemLinkShortCutBinding((LinearLayout) root, title, btnToggle, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
