/*
 * Wraps a ConstraintLayout root as a ViewBinding. The constructor takes an action ShapeTextView, a
 * checkbox and a message text view but stores only the root, which getRoot returns, so callers
 * reach the children through the root itself.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeTextView;

public final class LayoutPrivacyActionStrictBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutPrivacyActionStrictBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView actionText, @NonNull AppCompatCheckBox checkbox,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
