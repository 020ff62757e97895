/*
 * A web setting row: its root and the switch that CallbackLambda kind 27 toggles.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat settingSwitch;

  public ActivityWebSettingBinding(@NonNull View rootView, @NonNull SwitchCompat settingSwitch) {
    this.rootView = rootView;
    this.settingSwitch = settingSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
