/*
 * Binds an inflated confirm dialog: bind checks four children under the root, the title, the
 * content and the sure and cancel buttons, and builds the binding only when all are present,
 * otherwise throwing with the id that failed.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ytkj.ytkjbrowser.R;

public final class DialogMessageConfirmBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView title;

    public final TextView content;

    public final QMUIRoundButton btnSure;

    public final QMUIRoundButton btnCancel;

    public DialogMessageConfirmBinding(ConstraintLayout rootView, TextView title, TextView content,
                                       QMUIRoundButton btnSure, QMUIRoundButton btnCancel) {
        this.rootView = rootView;
        this.title = title;
        this.content = content;
        this.btnSure = btnSure;
        this.btnCancel = btnCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogMessageConfirmBinding bind(View rootView) {
        // id always holds the view currently sought; if title is found but content is not, id is
        // R.id.content when control falls out of the nested checks to the throw.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.btn_sure;
                QMUIRoundButton btnSure = ViewBindings.findChildViewById(rootView, id);
                if (btnSure != null) {
                    id = R.id.btn_cancel;
                    QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
                    if (btnCancel != null) {
                        // Reached only when all four lookups succeed; the cast needs the passed
                        // root to be a ConstraintLayout.
                        return new DialogMessageConfirmBinding((ConstraintLayout) rootView, title, content, btnSure, btnCancel);
                    }
                }
            }
        }
        // getResourceName turns the int id into its resource entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
