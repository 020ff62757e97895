/*
 * Binds activity_storage_explorer: a top bar, the breadCrumbs RecyclerView and a FrameLayout
 * container under a ConstraintLayout root. inflate creates the tree with no parent and hands it to
 * bind. bind finds all three children through find and throws before building the binding if any
 * child is absent.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ytkj.ytkjbrowser.R;

/**
 * Binds activity_storage_explorer; every view below is required.
 */
public final class ActivityStorageExplorerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final RecyclerView breadCrumbs;

    @NonNull
    public final FrameLayout container;

    public ActivityStorageExplorerBinding(@NonNull ConstraintLayout rootView, @NonNull QMUITopBarLayout topBar, @NonNull RecyclerView breadCrumbs, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.breadCrumbs = breadCrumbs;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStorageExplorerBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_storage_explorer, null, false));
    }

    @NonNull
    public static ActivityStorageExplorerBinding bind(@NonNull View rootView) {
        // Lookups run in the order top bar, breadCrumbs, container, so the exception always names
        // the first missing one.
        QMUITopBarLayout topBar = find(rootView, R.id.top_bar);
        RecyclerView breadCrumbs = find(rootView, R.id.bread_crumbs);
        FrameLayout container = find(rootView, R.id.container);
        // rootView itself must be a ConstraintLayout, or this cast throws even after all three
        // children were found.
        return new ActivityStorageExplorerBinding((ConstraintLayout) rootView, topBar, breadCrumbs, container);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the full package:type/entry name, so the message points at the
            // id the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
