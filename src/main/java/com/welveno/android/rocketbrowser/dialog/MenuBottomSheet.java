/*
 * A QMUIBottomSheet subclass built with the arguments null and 0, exposing a constant defaultId of
 * 0.
 */
package com.welveno.android.rocketbrowser.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public final class MenuBottomSheet extends QMUIBottomSheet {
  protected MenuBottomSheet() {
    super(null, 0);
  }

  public static final int defaultId = 0;

  @Override
  public final void show() {
    super.show();
    throw null;
  }
}
