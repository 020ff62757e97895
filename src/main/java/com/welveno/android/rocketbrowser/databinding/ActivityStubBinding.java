package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityStubBinding implements ViewBinding {
    /**
     * This binding holds no views, and getRoot always returns null.
     */
    @Override
    public final View getRoot() {
        return null;
    }
}
