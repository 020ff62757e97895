/*
 * Binds the file-list activity layout, which pairs a tab strip, a top bar and a ViewPager2.
 * inflate inflates with no parent and looks the three children up in order (tab_layout, top_bar,
 * view_pager), returning a binding only when all of them are found.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welveno.android.rocketbrowser.views.SkinTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ytkj.ytkjbrowser.R;

public final class ActivityFileListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final SkinTabLayout tabLayout;

    public final QMUITopBarLayout topBar;

    public final ViewPager2 viewPager;

    public ActivityFileListBinding(ConstraintLayout rootView,
                                   SkinTabLayout tabLayout, QMUITopBarLayout topBar,
                                   ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityFileListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_file_list, null, false);
        int id;
        missingId: {
            // id is set before each lookup so that a failed lookup is the one the shared throw
            // reports. A layout lacking top_bar stops with id at top_bar, and view_pager is never
            // searched.
            id = R.id.tab_layout;
            SkinTabLayout tabLayout = ViewBindings.findChildViewById(root, R.id.tab_layout);
            if (tabLayout != null) {
                id = R.id.top_bar;
                QMUITopBarLayout topBar = ViewBindings.findChildViewById(root, R.id.top_bar);
                if (topBar != null) {
                    id = R.id.view_pager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(root, R.id.view_pager);
                    if (viewPager != null) {
                        return new ActivityFileListBinding((ConstraintLayout) root, tabLayout, topBar,
                                viewPager);
                    }
                }
            }
            break missingId;
        }
        // Converts the recorded id into its resource name so the exception message names the
        // missing view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
