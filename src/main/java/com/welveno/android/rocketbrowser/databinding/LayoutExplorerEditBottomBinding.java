/*
 * Binds the bottom action bar shown while the explorer is in edit mode. bind looks up the copy,
 * delete, more, move and send buttons plus a Flow helper, and returns a binding whose public
 * fields give callers direct access to each view. The root is kept as a plain View, so no cast is
 * made and any root type is accepted.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ytkj.ytkjbrowser.R;

/**
 * 编辑状态下的Bottom Bar
 */
public final class LayoutExplorerEditBottomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton btnCopy;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnMore;

  @NonNull
  public final AppCompatButton btnMove;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final Flow editActionBarBottom;

  public LayoutExplorerEditBottomBinding(@NonNull View rootView, @NonNull AppCompatButton btnCopy,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnMore,
      @NonNull AppCompatButton btnMove, @NonNull AppCompatButton btnSend,
      @NonNull Flow editActionBarBottom) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.btnMove = btnMove;
    this.btnSend = btnSend;
    this.editActionBarBottom = editActionBarBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplorerEditBottomBinding bind(@NonNull View rootView) {
    int id;
    // All six children are required, and lookups run in the order below, stopping at the first
    // null and leaving its ID in id for the error message. For example, a layout without btn_move
    // finds copy, delete and more, then breaks, and the exception text names btn_move while
    // btn_send is never searched.
    missingId: {
      id = R.id.btn_copy;
      AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_more;
      AppCompatButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_move;
      AppCompatButton btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_action_bar_bottom;
      Flow editActionBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (editActionBarBottom == null) {
        break missingId;
      }

      return new LayoutExplorerEditBottomBinding(rootView, btnCopy, btnDelete, btnMore, btnMove,
          btnSend, editActionBarBottom);
    }
    // getResourceName turns the numeric ID into its resource name, so the thrown
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
