/*
 * Binds the top bar used in edit mode, which holds a close button, the bar's ConstraintLayout and
 * a title text view. bind resolves all three from a given root, stores that root uncast and fails
 * on the first one absent.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ytkj.ytkjbrowser.R;

/**
 * 编辑状态下的Top Bar
 */
public final class LayoutExplorerEditTopBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView btnEditModeClose;

  @NonNull
  public final ConstraintLayout editActionBarTop;

  @NonNull
  public final AppCompatTextView textEditTitle;

  public LayoutExplorerEditTopBinding(@NonNull View rootView,
      @NonNull AppCompatImageView btnEditModeClose,
      @NonNull ConstraintLayout editActionBarTop,
      @NonNull AppCompatTextView textEditTitle) {
    this.rootView = rootView;
    this.btnEditModeClose = btnEditModeClose;
    this.editActionBarTop = editActionBarTop;
    this.textEditTitle = textEditTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplorerEditTopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for missing views. Each step writes id before
    // searching, so breaking out reports the exact view not found. The return inside the block is
    // reached only when all three exist, so a partly filled binding is never built.
    missingId: {
      id = R.id.btn_edit_mode_close;
      AppCompatImageView btnEditModeClose = ViewBindings.findChildViewById(rootView, id);
      if (btnEditModeClose == null) {
        break missingId;
      }

      id = R.id.edit_action_bar_top;
      ConstraintLayout editActionBarTop = ViewBindings.findChildViewById(rootView, id);
      if (editActionBarTop == null) {
        break missingId;
      }

      id = R.id.text_edit_title;
      AppCompatTextView textEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEditTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor: close button, then bar, then title.
      return new LayoutExplorerEditTopBinding(rootView, btnEditModeClose, editActionBarTop,
          textEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
