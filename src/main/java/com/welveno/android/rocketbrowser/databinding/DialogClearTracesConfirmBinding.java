package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * FrameLayout root holding the bottom sheet confirm layout. bottomSheet exposes that layout's
 * cancel and sure buttons.
 */
public final class DialogClearTracesConfirmBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LayoutBottomSheetConfirmBinding bottomSheet;

    public DialogClearTracesConfirmBinding(FrameLayout rootView,
                                           LayoutBottomSheetConfirmBinding bottomSheet) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
