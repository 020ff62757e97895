/*
 * Holds the home page's views, twenty references counting the ConstraintLayout root, handed in
 * through the public constructor. There is no inflate or bind here, so whoever builds it must find
 * the views and pass them in declaration order; getRoot exposes the root.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.stx.xmarqueeview.XMarqueeView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** Binding of fragment_browser, the home page; BrowserFragment looks its views up itself. */
public final class FragmentBrowserBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUIAlphaImageButton btnAction;
    public final QMUIAlphaImageButton btnCollect;
    /**
     * The three btnMore ImageViews share one type, as do the three XMarqueeViews and most
     * AppCompatTextViews, so the compiler cannot catch two of them passed in the wrong constructor
     * slot.
     */
    public final ImageView btnMore1;
    public final ImageView btnMore2;
    public final ImageView btnMore3;
    public final QMUIAlphaImageButton btnScan;
    public final AppCompatTextView btnSearch;
    /**
     * A CoordinatorLayout inside the layout; it is a separate view from rootView, which getRoot
     * returns.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final DotsIndicator dotIndicator;
    public final FrameLayout feedAdContainer;
    public final XMarqueeView marqueeView1;
    public final XMarqueeView marqueeView2;
    public final XMarqueeView marqueeView3;
    public final QMUIProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final AppCompatTextView textSearch;
    public final AppCompatTextView textSource1;
    public final AppCompatTextView textSource2;
    public final AppCompatTextView textSource3;

    /**
     * Parameters map to fields strictly by position; a swapped pair of same-typed views compiles
     * and binds each field to the other's view.
     */
    public FragmentBrowserBinding(ConstraintLayout rootView, QMUIAlphaImageButton btnAction,
            QMUIAlphaImageButton btnCollect, ImageView btnMore1, ImageView btnMore2, ImageView btnMore3,
            QMUIAlphaImageButton btnScan, AppCompatTextView btnSearch, CoordinatorLayout coordinatorLayout,
            DotsIndicator dotIndicator, FrameLayout feedAdContainer, XMarqueeView marqueeView1,
            XMarqueeView marqueeView2, XMarqueeView marqueeView3, QMUIProgressBar progressBar,
            RecyclerView recyclerView, AppCompatTextView textSearch, AppCompatTextView textSource1,
            AppCompatTextView textSource2, AppCompatTextView textSource3) {
        // Each field is final and assigned once here, so the binding cannot be pointed at other
        // views later.
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnCollect = btnCollect;
        this.btnMore1 = btnMore1;
        this.btnMore2 = btnMore2;
        this.btnMore3 = btnMore3;
        this.btnScan = btnScan;
        this.btnSearch = btnSearch;
        this.coordinatorLayout = coordinatorLayout;
        this.dotIndicator = dotIndicator;
        this.feedAdContainer = feedAdContainer;
        this.marqueeView1 = marqueeView1;
        this.marqueeView2 = marqueeView2;
        this.marqueeView3 = marqueeView3;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textSearch = textSearch;
        this.textSource1 = textSource1;
        this.textSource2 = textSource2;
        this.textSource3 = textSource3;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
