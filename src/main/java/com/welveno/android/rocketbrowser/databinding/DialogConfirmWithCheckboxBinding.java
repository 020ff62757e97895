/*
 * Holds the views of a confirm dialog with a checkbox under a ConstraintLayout root. With no
 * inflate or bind here, the caller finds each view itself and passes it to the public constructor,
 * and getRoot returns that root.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class DialogConfirmWithCheckboxBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final QMUIRoundButton btnCancel;

    public final QMUIRoundButton btnSure;

    public final AppCompatCheckBox checkbox;

    public final QMUISpanTouchFixTextView content;

    public final AppCompatTextView title;

    /**
     * Arguments are stored as given, with no null checks, so the public fields are exactly what
     * the caller passed.
     */
    public DialogConfirmWithCheckboxBinding(ConstraintLayout rootView, QMUIRoundButton btnCancel,
                                            QMUIRoundButton btnSure, AppCompatCheckBox checkbox,
                                            QMUISpanTouchFixTextView content, AppCompatTextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.checkbox = checkbox;
        this.content = content;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
