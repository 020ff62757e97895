/*
 * Binds activity_image_preview, a top bar and a ViewPager2 under a ConstraintLayout root. inflate
 * creates the tree with no parent and hands it to bind. bind fetches each child through find and
 * throws before building the binding if any child is absent.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ytkj.ytkjbrowser.R;

/**
 * Binds activity_image_preview; every view below is required.
 */
public final class ActivityImagePreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull QMUITopBarLayout topBar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_image_preview, null, false));
    }

    @NonNull
    public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
        // The top bar is looked up first, so with both views absent the error names top_bar.
        QMUITopBarLayout topBar = find(rootView, R.id.top_bar);
        ViewPager2 viewPager = find(rootView, R.id.view_pager);
        return new ActivityImagePreviewBinding((ConstraintLayout) rootView, topBar, viewPager);
    }

    /**
     * A view of the wrong class passes this check and fails with ClassCastException when bind
     * assigns it.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message uses the full package:type/entry form from getResourceName, which points
            // at the id the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
