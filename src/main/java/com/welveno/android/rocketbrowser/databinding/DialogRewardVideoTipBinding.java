/*
 * Holds a FrameLayout root and a tip TextView, both supplied by the caller through the
 * constructor; the class has no inflate or bind step, so it never looks views up itself.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogRewardVideoTipBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView tipText;

    public DialogRewardVideoTipBinding(FrameLayout rootView,
                                       TextView tipText) {
        this.rootView = rootView;
        this.tipText = tipText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
