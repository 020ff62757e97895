/*
 * Binds a fragment layout whose inflate requires five children in a fixed order: the ImageView
 * back_any, the empty-state include, the list, the FrameLayout title_any and the TextView
 * tv_title. Only the empty-state binding and the RecyclerView are kept, so the other three must
 * exist but are not exposed. A missing child makes inflate throw a NullPointerException naming it.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ytkj.ytkjbrowser.R;

public final class FragmentRecyclerViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LayoutEmptyBinding emptyView;

    public final RecyclerView recyclerView;

    public FragmentRecyclerViewBinding(ConstraintLayout rootView,
                                       LayoutEmptyBinding emptyView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentRecyclerViewBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recycler_view, parent, attachToParent);
        int id;
        missingId: {
            ImageView backAny = ViewBindings.findChildViewById(root, R.id.back_any);
            // back_any is checked before id is first assigned, so its failure branch sets id
            // itself before leaving the block.
            if (backAny == null) {
                id = R.id.back_any;
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(root, R.id.empty_view);
            if (emptyView != null) {
                LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view);
                if (recyclerView != null) {
                    id = R.id.title_any;
                    FrameLayout titleAny = ViewBindings.findChildViewById(root, R.id.title_any);
                    // id already names title_any here, so breaking out is enough for the message.
                    // When tv_title is missing instead, the exception names tv_title, which is set
                    // just before its lookup.
                    if (titleAny == null) {
                        break missingId;
                    }
                    id = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(root, R.id.tv_title);
                    if (tvTitle != null) {
                        return new FragmentRecyclerViewBinding((ConstraintLayout) root, binding_emptyView,
                                recyclerView);
                    }
                }
            }
        }
        // Failed lookups reach this point either by break or by falling off the end of the block,
        // each time with id naming the view that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
