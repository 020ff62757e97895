/*
 * The mine page: the user's avatar and name, then history, private mode, files, font size, clear traces and settings.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ytkj.ytkjbrowser.R;

/**
 * Binds the mine page's layout: inflate creates fragment_mine with no parent and passes it to
 * bind, which finds nine child views by id in a fixed order and throws on the first one missing,
 * naming its resource entry. getRoot returns the root cast to LinearLayout, and the private
 * constructor leaves these two static methods as the only way to get an instance.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView btnHistory;

  @NonNull
  public final LinearLayout btnIncognito;

  @NonNull
  public final ImageView ivIncognitoSwitch;

  @NonNull
  public final TextView btnFile;

  @NonNull
  public final TextView btnFontSetting;

  @NonNull
  public final TextView btnClearTraces;

  @NonNull
  public final TextView btnSetting;

  /**
   * Fields get exactly the views bind found, and bind checks each for null before calling this.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView userAvatar, @NonNull TextView userName, @NonNull TextView btnHistory, @NonNull LinearLayout btnIncognito, @NonNull ImageView ivIncognitoSwitch, @NonNull TextView btnFile, @NonNull TextView btnFontSetting, @NonNull TextView btnClearTraces, @NonNull TextView btnSetting) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.btnHistory = btnHistory;
    this.btnIncognito = btnIncognito;
    this.ivIncognitoSwitch = ivIncognitoSwitch;
    this.btnFile = btnFile;
    this.btnFontSetting = btnFontSetting;
    this.btnClearTraces = btnClearTraces;
    this.btnSetting = btnSetting;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attach false leave the root detached, with its layout_ attributes
    // unapplied.
    return bind(inflater.inflate(R.layout.fragment_mine, null, false));
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // No initial value is needed: the first statement of the block assigns id before any break can
    // run.
    int id;
    // break missingId leaves the block with id on the view not found, skipping the return.
    missingId: {
      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.btn_history;
      TextView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      // Two separate required lookups follow: the LinearLayout btn_incognito and the ImageView
      // iv_incognito_switch.
      id = R.id.btn_incognito;
      LinearLayout btnIncognito = ViewBindings.findChildViewById(rootView, id);
      if (btnIncognito == null) {
        break missingId;
      }

      id = R.id.iv_incognito_switch;
      ImageView ivIncognitoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivIncognitoSwitch == null) {
        break missingId;
      }

      id = R.id.btn_file;
      TextView btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btn_font_setting;
      TextView btnFontSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnFontSetting == null) {
        break missingId;
      }

      id = R.id.btn_clear_traces;
      TextView btnClearTraces = ViewBindings.findChildViewById(rootView, id);
      if (btnClearTraces == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentMineBinding((LinearLayout) rootView, userAvatar, userName, btnHistory, btnIncognito, ivIncognitoSwitch, btnFile, btnFontSetting, btnClearTraces, btnSetting);
    }
    // If btn_file is missing, say, id is R.id.btn_file and this resolves it to that view's
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
