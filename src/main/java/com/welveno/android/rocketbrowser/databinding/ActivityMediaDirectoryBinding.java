/*
 * Binds activity_media_directory: a top bar, a RecyclerView and an empty-state view under a
 * ConstraintLayout root. inflate creates the tree with no parent and hands it to bind. bind finds
 * each child through find, wraps the empty-state view in its own LayoutEmptyBinding, and only then
 * builds this binding.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ytkj.ytkjbrowser.R;

/**
 * Binds activity_media_directory; every view below is required.
 */
public final class ActivityMediaDirectoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LayoutEmptyBinding layoutEmpty;

    public ActivityMediaDirectoryBinding(@NonNull ConstraintLayout rootView, @NonNull QMUITopBarLayout topBar, @NonNull RecyclerView recyclerView, @NonNull LayoutEmptyBinding layoutEmpty) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
        this.layoutEmpty = layoutEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_media_directory, null, false));
    }

    @NonNull
    public static ActivityMediaDirectoryBinding bind(@NonNull View rootView) {
        // Lookups run in the order top bar, list, empty view, and the exception names the first
        // one that is missing.
        QMUITopBarLayout topBar = find(rootView, R.id.top_bar);
        RecyclerView recyclerView = find(rootView, R.id.recycler_view);
        // The view under layout_empty is passed to LayoutEmptyBinding.bind, and the resulting
        // nested binding is stored instead of the bare view.
        LayoutEmptyBinding layoutEmpty = LayoutEmptyBinding.bind(find(rootView, R.id.layout_empty));
        return new ActivityMediaDirectoryBinding((ConstraintLayout) rootView, topBar, recyclerView, layoutEmpty);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the full package:type/entry name of the missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
