/*
 * Sign-in by phone: number, verification code with its send button, the submit button and the agreement checkbox.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ytkj.ytkjbrowser.R;

/**
 * Binds an already inflated phone sign-in layout: bind finds eight child views by id in a fixed
 * order and throws on the first absent one, naming its resource entry. There is no inflate here,
 * so the caller inflates the layout and hands its root to bind; the private constructor makes bind
 * the only way in, and getRoot returns that root as a LinearLayout.
 */
public final class FragmentPhoneRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final QMUIRoundButton btnPhoneRegister;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView privacyLink;

  /**
   * Receives only views that bind has already checked for null.
   */
  private FragmentPhoneRegisterBinding(@NonNull LinearLayout rootView, @NonNull QMUITopBarLayout topBar, @NonNull EditText editPhone, @NonNull EditText editCode, @NonNull TextView btnSendCode, @NonNull QMUIRoundButton btnPhoneRegister, @NonNull LinearLayout clickArea, @NonNull CheckBox checkbox, @NonNull TextView privacyLink) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.editPhone = editPhone;
    this.editCode = editCode;
    this.btnSendCode = btnSendCode;
    this.btnPhoneRegister = btnPhoneRegister;
    this.clickArea = clickArea;
    this.checkbox = checkbox;
    this.privacyLink = privacyLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById searches under the given root, so every id below must exist
   * somewhere in that tree, and the root itself must be a LinearLayout for the cast at the end.
   */
  @NonNull
  public static FragmentPhoneRegisterBinding bind(@NonNull View rootView) {
    // No initializer is needed: id is set at the top of the block before any break can run.
    int id;
    // Any break missingId skips the return and lands on the throw, with id naming the view that
    // was not found.
    missingId: {
      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btn_phone_register;
      QMUIRoundButton btnPhoneRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneRegister == null) {
        break missingId;
      }

      // click_area is a LinearLayout looked up apart from checkbox, and both are required
      // alongside privacy_link.
      id = R.id.click_area;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      // All eight views exist by this point; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentPhoneRegisterBinding((LinearLayout) rootView, topBar, editPhone, editCode, btnSendCode, btnPhoneRegister, clickArea, checkbox, privacyLink);
    }
    // For example, an absent edit_code leaves id at R.id.edit_code, and the message carries that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
