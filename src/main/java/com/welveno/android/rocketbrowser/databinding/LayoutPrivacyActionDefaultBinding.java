/*
 * Inflates the privacy dialog's default action block and wraps its root with the agree button and
 * privacy link. inflate is the usual entry, and the public constructor lets a caller wrap views it
 * already holds.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

/** The privacy dialog's default actions (layout_privacy_action_default): the agreement links and agree. */
public final class LayoutPrivacyActionDefaultBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView btnAgree;

    public final AppCompatTextView privacyLink;

    public LayoutPrivacyActionDefaultBinding(LinearLayout rootView, AppCompatTextView btnAgree,
                                             AppCompatTextView privacyLink) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.privacyLink = privacyLink;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutPrivacyActionDefaultBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot to its own
        // container. The root's layout_ parameters are not applied until then.
        View root = inflater.inflate(R.layout.layout_privacy_action_default, null, false);
        return new LayoutPrivacyActionDefaultBinding((LinearLayout) root, root.findViewById(R.id.btn_agree),
                root.findViewById(R.id.privacy_link));
    }
}
