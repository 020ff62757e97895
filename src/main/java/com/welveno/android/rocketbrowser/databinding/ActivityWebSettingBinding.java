/*
 * A web setting row: its root and the switch that CallbackLambda kind 27 toggles.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.ytkj.ytkjbrowser.R;

/**
 * Wraps the activity_web_setting layout: inflate builds it detached and pairs its root with the
 * view found under setting_switch, and getRoot hands that root back to the caller that shows it.
 */
public final class ActivityWebSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat settingSwitch;

  public ActivityWebSettingBinding(@NonNull View rootView, @NonNull SwitchCompat settingSwitch) {
    this.rootView = rootView;
    this.settingSwitch = settingSwitch;
  }

  @NonNull
  public static ActivityWebSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns the root unattached, so layout_ attributes on the
    // layout's root are not turned into layout params.
    View root = inflater.inflate(R.layout.activity_web_setting, null, false);
    return new ActivityWebSettingBinding(root, root.findViewById(R.id.setting_switch));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
