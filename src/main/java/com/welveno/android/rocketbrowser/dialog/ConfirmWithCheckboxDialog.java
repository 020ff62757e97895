/*
 * Builds a QMUI confirmation dialog with a title, a message, a checkbox, and cancel and sure
 * buttons. The constructor inflates and checks the layout, installs it as content, and wires both
 * buttons to ConfirmCheckboxClickAction actions that hold this dialog. The texts live in plain
 * fields and reach the views only through show(), so they must be set before it is called.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.DialogConfirmWithCheckboxBinding;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.ytkj.ytkjbrowser.R;

import app.ui.actions.ClickAction;
import app.ui.actions.ConfirmCheckboxClickAction;

import cache.ConfirmCallback;

import e0.CoroutineLaunchers;

public final class ConfirmWithCheckboxDialog extends QMUIBaseDialog {
  @NonNull
  public final DialogConfirmWithCheckboxBinding binding;

  /**
   * The listener and callback are assigned first in the constructor, before any view work, so both
   * are in place before the buttons are wired.
   */
  @NonNull
  public final kotlin.jvm.functions.Function1<Object, Object> listener;

  @NonNull
  public final kotlin.jvm.functions.Function0<?> callback;

  /**
   * titleText, messageText and checkboxText may stay null, and show() passes them to setText as they
   * are.
   */
  @Nullable
  public String titleText;

  @Nullable
  public String messageText;

  @Nullable
  public String checkboxText;

  public ConfirmWithCheckboxDialog(@NonNull Context context, @NonNull ClickAction listener,
      @NonNull ConfirmCallback callback) {
    super(context, R.style.MessageDialogStyle);
    this.listener = listener;
    this.callback = callback;

    View root = getLayoutInflater().inflate(R.layout.dialog_confirm_with_checkbox, null, false);

    int id;
    // All six IDs, including privacy_container, must resolve, or the constructor throws before the
    // final binding field is assigned.
    missingId: {
      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(root, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIRoundButton btnSure = ViewBindings.findChildViewById(root, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(root, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content;
      QMUISpanTouchFixTextView content = ViewBindings.findChildViewById(root, id);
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

      binding = new DialogConfirmWithCheckboxBinding((ConstraintLayout) root, btnCancel, btnSure,
          checkbox, content, title);

      setSkinManager(QMUISkinManager.defaultInstance(context));
      setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

      // Each button gets its own ConfirmCheckboxClickAction, built with this dialog and a
      // distinct index: 0 for sure and 1 for cancel.
      CoroutineLaunchers.setOnClick(btnSure, new ConfirmCheckboxClickAction(this, 0));
      CoroutineLaunchers.setOnClick(btnCancel, new ConfirmCheckboxClickAction(this, 1));
      return;
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public void show() {
    // The texts are copied in on every show, so changing a field and calling show again updates
    // the views.
    binding.title.setText(titleText);
    binding.content.setText(messageText);
    binding.checkbox.setText(checkboxText);
    super.show();
  }
}
