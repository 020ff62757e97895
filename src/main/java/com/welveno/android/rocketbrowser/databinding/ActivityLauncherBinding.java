package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIProgressBar;

/**
 * Holds the launcher layout's ConstraintLayout root, its progress bar and the splash ad container.
 * SplashAdView finds the views and supplies them.
 */
public final class ActivityLauncherBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final QMUIProgressBar progressBar;

    public final FrameLayout splashAdContainer;

    public ActivityLauncherBinding(ConstraintLayout rootView,
                                   QMUIProgressBar progressBar,
                                   FrameLayout splashAdContainer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.splashAdContainer = splashAdContainer;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
