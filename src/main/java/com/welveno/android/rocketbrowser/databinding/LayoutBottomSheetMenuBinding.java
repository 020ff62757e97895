/*
 * Binds the bottom-sheet menu layout, a list plus a cancel view. Unlike the other bindings here,
 * it keeps the root private and does the child lookups inside its constructor.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

public final class LayoutBottomSheetMenuBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;
    public final View btnCancel;

    /**
     * Private, so inflate is the only way in; btnCancel is typed as plain View, so callers get
     * only View methods on it.
     */
    private LayoutBottomSheetMenuBinding(View rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recycler_view);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
    }

    public static LayoutBottomSheetMenuBinding inflate(LayoutInflater inflater) {
        return new LayoutBottomSheetMenuBinding(inflater.inflate(R.layout.layout_bottom_sheet_menu, null, false));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
