/*
 * Holds a dialog's views for editing one text value: a title, an edit field, a refresh image
 * button and cancel and sure buttons under a ConstraintLayout root. Nothing here inflates or looks
 * views up, so the caller supplies every view to the constructor.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogSingleEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final QMUIRoundButton btnCancel;

    public final QMUIAlphaImageButton btnRefresh;

    public final QMUIRoundButton btnSure;

    public final AppCompatEditText content;

    public final AppCompatTextView title;

    /**
     * btnCancel and btnSure are both QMUIRoundButton, so passing them in swapped order still
     * compiles.
     */
    public DialogSingleEditBinding(ConstraintLayout rootView, QMUIRoundButton btnCancel,
                                   QMUIAlphaImageButton btnRefresh, QMUIRoundButton btnSure,
                                   AppCompatEditText content, AppCompatTextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRefresh = btnRefresh;
        this.btnSure = btnSure;
        this.content = content;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
