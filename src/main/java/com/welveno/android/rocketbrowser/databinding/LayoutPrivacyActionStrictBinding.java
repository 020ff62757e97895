/*
 * Wraps a ConstraintLayout root as a ViewBinding. The constructor takes an action ShapeTextView, a
 * checkbox and a message text view but stores only the root, which getRoot returns, so callers
 * reach the children through the root itself.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeTextView;
import com.ytkj.ytkjbrowser.R;

public final class LayoutPrivacyActionStrictBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final ShapeTextView btnAgree;

  public final AppCompatCheckBox checkbox;

  public final AppCompatTextView privacyLink;

  public LayoutPrivacyActionStrictBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView actionText, @NonNull AppCompatCheckBox checkbox,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.btnAgree = actionText;
    this.checkbox = checkbox;
    this.privacyLink = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyActionStrictBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.layout_privacy_action_strict, null, false);
    return new LayoutPrivacyActionStrictBinding((ConstraintLayout) root, root.findViewById(R.id.btn_agree),
        root.findViewById(R.id.checkbox), root.findViewById(R.id.privacy_link));
  }
}
