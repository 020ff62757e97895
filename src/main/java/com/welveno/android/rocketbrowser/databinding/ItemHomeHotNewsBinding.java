package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemHomeHotNewsBinding implements ViewBinding {
    /**
     * getRoot is always null. Nothing is bound here.
     */
    @Override
    public final View getRoot() {
        return null;
    }
}
