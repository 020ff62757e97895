/*
 * Binds the editable-list activity layout. inflate builds the view tree with no parent and then
 * resolves three required children: the empty-state include, the list and the top bar. The
 * empty-state child is wrapped in its own LayoutEmptyBinding before the other lookups run. If any
 * child is absent, inflate throws a NullPointerException naming the missing id instead of
 * returning a partial binding.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ytkj.ytkjbrowser.R;

public final class ActivityEditableRecyclerViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LayoutEmptyBinding emptyView;

    public final RecyclerView recyclerView;

    public final QMUITopBarLayout topBar;

    public ActivityEditableRecyclerViewBinding(ConstraintLayout rootView,
                                               LayoutEmptyBinding emptyView, RecyclerView recyclerView,
                                               QMUITopBarLayout topBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityEditableRecyclerViewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_editable_recycler_view, null, false);
        int id;
        // Each failed lookup leaves id holding the view it was searching for and leaves this block
        // for the shared throw. For example, a layout without recycler_view reaches the throw with
        // id set just before that lookup.
        missingId: {
            View emptyView = ViewBindings.findChildViewById(root, R.id.empty_view);
            if (emptyView != null) {
                LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view);
                if (recyclerView != null) {
                    id = R.id.top_bar;
                    QMUITopBarLayout topBar = ViewBindings.findChildViewById(root, R.id.top_bar);
                    if (topBar != null) {
                        return new ActivityEditableRecyclerViewBinding((ConstraintLayout) root, binding_emptyView,
                                recyclerView, topBar);
                    }
                }
            } else {
                // The empty view is looked up before id is first assigned, so this branch records
                // it for the message.
                id = R.id.empty_view;
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
