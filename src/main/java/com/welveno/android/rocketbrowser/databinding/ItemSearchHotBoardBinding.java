package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchHotBoardBinding implements ViewBinding {
    /**
     * No fields are held, and the root is always null.
     */
    @Override
    public final View getRoot() {
        return null;
    }
}
