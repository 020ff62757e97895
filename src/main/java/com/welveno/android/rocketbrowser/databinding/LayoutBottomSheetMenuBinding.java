package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutBottomSheetMenuBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
