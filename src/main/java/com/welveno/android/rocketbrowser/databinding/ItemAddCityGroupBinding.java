/*
 * Implements ViewBinding with no fields; its getRoot always returns null.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemAddCityGroupBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
