/*
 * Binds an already-inflated confirm bottom sheet: a ConstraintLayout with a cancel button and a
 * sure button. DialogClearTracesConfirmBinding calls its bind with the child it finds in the
 * dialog layout.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ytkj.ytkjbrowser.R;

public final class LayoutBottomSheetConfirmBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final QMUIRoundButton btnCancel;

    public final QMUIRoundButton btnSure;

    /**
     * The parameter names differ from the field names: cancelButton goes to btnCancel and
     * sureButton goes to btnSure.
     */
    public LayoutBottomSheetConfirmBinding(ConstraintLayout rootView,
                                           QMUIRoundButton cancelButton, QMUIRoundButton sureButton) {
        this.rootView = rootView;
        this.btnCancel = cancelButton;
        this.btnSure = sureButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up btn_cancel first and then btn_sure, setting id only when a lookup fails, so a sheet
     * missing both buttons reports btn_cancel. The root must be a ConstraintLayout, or the final
     * cast throws ClassCastException.
     */
    public static LayoutBottomSheetConfirmBinding bind(View rootView) {
        int id;
        missingId: {
            QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
            if (btnCancel == null) {
                id = R.id.btn_cancel;
                break missingId;
            }
            QMUIRoundButton btnSure = ViewBindings.findChildViewById(rootView, R.id.btn_sure);
            if (btnSure == null) {
                id = R.id.btn_sure;
                break missingId;
            }
            return new LayoutBottomSheetConfirmBinding((ConstraintLayout) rootView, btnCancel, btnSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
