/*
 * The account deletion dialog: its layout and the confirm text that counts down.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ytkj.ytkjbrowser.R;

/**
 * Inflates dialog_login_out with no parent, requires that logout_text exists, and keeps the root
 * as the LinearLayout that getRoot returns; the private constructor leaves inflate as the only way
 * to build one.
 */
public final class DialogLoginOutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout logoutLayout;

  @NonNull
  public final TextView logoutText;

  private DialogLoginOutBinding(@NonNull LinearLayout logoutLayout, @NonNull TextView logoutText) {
    this.logoutLayout = logoutLayout;
    this.logoutText = logoutText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return logoutLayout;
  }

  @NonNull
  public static DialogLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_login_out, null, false);
    TextView logoutText = ViewBindings.findChildViewById(rootView, R.id.logout_text);
    // A missing logout_text fails at once with a NullPointerException naming its resource entry,
    // instead of leaving a null field to fail later.
    if (logoutText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.logout_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root is a LinearLayout; any other root type throws
    // ClassCastException here.
    return new DialogLoginOutBinding((LinearLayout) rootView, logoutText);
  }
}
