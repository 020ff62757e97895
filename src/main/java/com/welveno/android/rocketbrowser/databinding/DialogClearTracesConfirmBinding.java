/*
 * Binds the clear-traces confirmation dialog, whose FrameLayout root holds a bottom sheet bound
 * through LayoutBottomSheetConfirmBinding.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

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

    public static DialogClearTracesConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from that parent without adding the root to it.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.dialog_clear_traces_confirm, parent, false);
        // The bottom-sheet child is found with findViewById and handed to
        // LayoutBottomSheetConfirmBinding.bind, which throws if its cancel or sure button is
        // missing.
        return new DialogClearTracesConfirmBinding(root,
                LayoutBottomSheetConfirmBinding.bind(root.findViewById(R.id.bottom_sheet)));
    }
}
