/*
 * Inflates dialog_privacy with no parent and keeps its LinearLayout root, the container for the
 * action layout and the disagree button.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

/**
 * The privacy dialog (dialog_privacy): the welcome line, the container that takes the action layout and the
 * disagree button.
 */
public final class DialogPrivacyBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout privacyActionContainer;

    public final AppCompatTextView btnDisagree;

    public DialogPrivacyBinding(LinearLayout rootView, FrameLayout privacyActionContainer,
                                AppCompatTextView btnDisagree) {
        this.rootView = rootView;
        this.privacyActionContainer = privacyActionContainer;
        this.btnDisagree = btnDisagree;
    }

    /**
     * Returns LinearLayout rather than View, a narrower return type the ViewBinding interface
     * allows, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_privacy, null, false);
        // findViewById returns null for an id the layout lacks, and that null goes straight into
        // the field; the root cast needs a LinearLayout.
        return new DialogPrivacyBinding((LinearLayout) root, root.findViewById(R.id.privacy_action_container),
                root.findViewById(R.id.btn_disagree));
    }
}
