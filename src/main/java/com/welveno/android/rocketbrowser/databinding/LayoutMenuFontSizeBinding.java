/*
 * Inflates the font size menu layout and binds its decrease and increase buttons and a
 * SkinRangeSeekBar, giving callers typed fields for all three plus the FrameLayout root. Unlike
 * bind-style helpers, inflate creates the view itself, so each call yields a new, unattached view
 * tree.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.views.SkinRangeSeekBar;
import com.ytkj.ytkjbrowser.R;

/**
 * 菜单-文本大小选择
 */
public final class LayoutMenuFontSizeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnFontDecrease;

  @NonNull
  public final TextView btnFontIncrease;

  @NonNull
  public final SkinRangeSeekBar fontSizeSeekBar;

  public LayoutMenuFontSizeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnFontDecrease, @NonNull TextView btnFontIncrease,
      @NonNull SkinRangeSeekBar fontSizeSeekBar) {
    this.rootView = rootView;
    this.btnFontDecrease = btnFontDecrease;
    this.btnFontIncrease = btnFontIncrease;
    this.fontSizeSeekBar = fontSizeSeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached and its XML layout
    // parameters are not resolved against any parent. Callers must add getRoot() to a container
    // themselves.
    View rootView = inflater.inflate(R.layout.layout_menu_font_size, null, false);
    int id;
    missingId: {
      id = R.id.btn_font_decrease;
      TextView btnFontDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnFontDecrease == null) {
        break missingId;
      }

      id = R.id.btn_font_increase;
      TextView btnFontIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnFontIncrease == null) {
        break missingId;
      }

      id = R.id.font_size_seek_bar;
      SkinRangeSeekBar fontSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSeekBar == null) {
        break missingId;
      }

      // The cast assumes layout_menu_font_size has a FrameLayout root. Any other root type throws
      // ClassCastException here, after the three children were found.
      return new LayoutMenuFontSizeBinding((FrameLayout) rootView, btnFontDecrease,
          btnFontIncrease, fontSizeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
