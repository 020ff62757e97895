/*
 * Inflates the second privacy dialog's layout and wraps its root with the title, agree and
 * disagree text views. inflate finds each of them by id beneath the new root, and callers already
 * holding the views can use the public constructor.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

/** The second privacy dialog (layout_privacy_confirm): its title, agree and disagree. */
public final class LayoutPrivacyConfirmBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView title;

    public final AppCompatTextView btnAgree;

    public final AppCompatTextView btnDisagree;

    public LayoutPrivacyConfirmBinding(LinearLayout rootView, AppCompatTextView title,
                                       AppCompatTextView btnAgree, AppCompatTextView btnDisagree) {
        this.rootView = rootView;
        this.title = title;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutPrivacyConfirmBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root comes back detached, and its layout_ parameters wait
        // until a caller attaches it.
        View root = inflater.inflate(R.layout.layout_privacy_confirm, null, false);
        return new LayoutPrivacyConfirmBinding((LinearLayout) root, root.findViewById(R.id.title),
                root.findViewById(R.id.btn_agree), root.findViewById(R.id.btn_disagree));
    }
}
