/*
 * The browser's main menu: a QMUIBottomSheet with the menu items in a five-column grid and a
 * cancel button. Taps go to the listener with this sheet.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetMenuBinding;
import com.welveno.android.rocketbrowser.extension.DefaultDecoration;

import java.util.List;

import app.ui.actions.MenuItemSpec;
import app.ui.actions.SkinMenuConfig;
import dialogs.MenuItemListener;

public final class MenuBottomSheet extends QMUIBottomSheet {
  public final MenuAdapter adapter = new MenuAdapter();

  public MenuBottomSheet(Context context, List<MenuItemSpec> items, MenuItemListener listener) {
    super(context, 0);
    LayoutBottomSheetMenuBinding binding = LayoutBottomSheetMenuBinding.inflate(getLayoutInflater());
    addContentView(binding.getRoot());
    setCanceledOnTouchOutside(true);
    setSkinManager(QMUISkinManager.defaultInstance(context));
    adapter.setDialog(this);
    adapter.setListener(listener);
    binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
    DefaultDecoration decoration = new DefaultDecoration(context);
    SkinMenuConfig.dividerDecoration.invoke(decoration);
    binding.recyclerView.addItemDecoration(decoration);
    binding.recyclerView.setAdapter(adapter);
    adapter.submitList(items);
    binding.btnCancel.setOnClickListener(v -> dismiss());
  }

  @Override
  public final void show() {
    super.show();
  }
}
