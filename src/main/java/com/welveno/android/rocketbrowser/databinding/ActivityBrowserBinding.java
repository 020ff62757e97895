/*
 * Gives the browser screen typed access to activity_browser. inflate builds the ConstraintLayout
 * root without a parent, and the private constructor finds each child view by id. getRoot is
 * declared to return ConstraintLayout, so callers get the root without a cast.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.ytkj.ytkjbrowser.R;

/** Binding of activity_browser: the tabs' container, the bottom bar and the full-screen container. */
public final class ActivityBrowserBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout tabContainer;
    public final QMUIAlphaImageButton backButton;
    public final QMUIAlphaImageButton forwardButton;
    public final QMUIAlphaImageButton homeButton;
    public final TextView tabsView;
    public final QMUIAlphaImageButton menuButton;
    public final TextView adBlockButton;
    public final QMUIAlphaImageButton mineButton;
    public final FrameLayout fullFragmentContainer;

    /**
     * findViewById takes its type from each field, so a view of another class throws
     * ClassCastException on assignment, while an absent id leaves the field null.
     */
    private ActivityBrowserBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.tabContainer = rootView.findViewById(R.id.tab_container);
        this.backButton = rootView.findViewById(R.id.back_button);
        this.forwardButton = rootView.findViewById(R.id.forward_button);
        this.homeButton = rootView.findViewById(R.id.home_button);
        this.tabsView = rootView.findViewById(R.id.tabs_view);
        this.menuButton = rootView.findViewById(R.id.menu_button);
        this.adBlockButton = rootView.findViewById(R.id.ad_block_button);
        this.mineButton = rootView.findViewById(R.id.mine_button);
        this.fullFragmentContainer = rootView.findViewById(R.id.full_fragment_container);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityBrowserBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's root element to be a ConstraintLayout.
        return new ActivityBrowserBinding((ConstraintLayout) inflater.inflate(R.layout.activity_browser, null, false));
    }
}
