/*
 * Shows a QMUI dialog with a title and a single editable field, plus refresh, sure and cancel
 * buttons, for editing one text value such as a file name. The constructor inflates and checks the
 * layout, sets it as content and wires the three buttons to SingleEditDialogClick actions. show()
 * then fills the views from titleText and contentText, preselects part of the content, and focuses
 * the field with the keyboard.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.DialogSingleEditBinding;
import com.welveno.android.rocketbrowser.ui.BaseActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ytkj.ytkjbrowser.R;

import e0.CoroutineLaunchers;


import app.ui.actions.SingleEditDialogClick;

import kotlin.jvm.functions.Function3;

import callbacks.SingleEditCallback;

import j8.KeyboardUtils;

/**
 * 单输入框编辑
 */
public final class SingleEditDialog extends QMUIBaseDialog {
  @NonNull
  public final DialogSingleEditBinding binding;

  @NonNull
  public final Function3<SingleEditDialog, String, String, kotlin.Unit> listener;

  @Nullable
  public String titleText;

  @Nullable
  public String contentText;

  public SingleEditDialog(@NonNull BaseActivity context, @NonNull SingleEditCallback listener) {
    super(context, R.style.MessageDialogStyle);
    this.listener = listener;

    View root = getLayoutInflater().inflate(R.layout.dialog_single_edit, null, false);

    int id;
    // All six views must exist. A missing one leaves its ID in id and the constructor throws, so
    // no dialog is returned without its binding.
    missingId: {
      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(root, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      QMUIAlphaImageButton btnRefresh = ViewBindings.findChildViewById(root, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIRoundButton btnSure = ViewBindings.findChildViewById(root, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatEditText content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.privacy_container;
      QMUIConstraintLayout privacyContainer = ViewBindings.findChildViewById(root, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      binding = new DialogSingleEditBinding((ConstraintLayout) root, btnCancel, btnRefresh, btnSure,
          content, title);

      setSkinManager(QMUISkinManager.defaultInstance(context));
      setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

      // Indices 0, 1 and 2 tag the refresh, sure and cancel actions, each built with this dialog.
      CoroutineLaunchers.setOnClick(btnRefresh, new SingleEditDialogClick(this, 0));

      CoroutineLaunchers.setOnClick(btnSure, new SingleEditDialogClick(this, 1));

      CoroutineLaunchers.setOnClick(btnCancel, new SingleEditDialogClick(this, 2));
      return;
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public void show() {
    binding.title.setText(titleText);
    binding.content.setText(contentText);
    String contentTextValue = contentText;
    // Null or empty content skips selection entirely.
    if (contentTextValue != null && contentTextValue.length() != 0) {
      // A negative result from lastIndexOf selects the whole text. Otherwise the selection spans from
      // 0 up to that index, so a result of 6 selects characters 0 to 5 and leaves the dot and
      // everything after it unselected.
      int dotIndex = contentTextValue.lastIndexOf(".");
      if (dotIndex < 0) {
        // 文件名中没有后缀直接全选
        binding.content.selectAll();
      } else {
        // 文件名选中到 "."
        binding.content.setSelection(0, dotIndex);
      }
    }
    // Focus and the delayed keyboard request come after super.show(), so they act on a field whose
    // dialog is already showing.
    super.show();
    binding.content.requestFocus();
    KeyboardUtils.showKeyboard(binding.content, 200);
  }
}
