/*
 * Binds an already-inflated bottom-sheet piece whose FrameLayout root holds a single cancel
 * button. It offers only bind, so the caller must inflate or find the root view.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ytkj.ytkjbrowser.R;

public final class LayoutBottomSheetCancelBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final QMUIRoundButton btnCancel;

    public LayoutBottomSheetCancelBinding(FrameLayout rootView,
                                          QMUIRoundButton cancelButton) {
        this.rootView = rootView;
        this.btnCancel = cancelButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Throws a NullPointerException naming btn_cancel when that child is absent, and a
     * ClassCastException when rootView is not a FrameLayout.
     */
    public static LayoutBottomSheetCancelBinding bind(View rootView) {
        int id;
        missingId: {
            QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
            // id is assigned only on this failure path, which is the sole route to the throw.
            if (btnCancel == null) {
                id = R.id.btn_cancel;
                break missingId;
            }
            return new LayoutBottomSheetCancelBinding((FrameLayout) rootView, btnCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
