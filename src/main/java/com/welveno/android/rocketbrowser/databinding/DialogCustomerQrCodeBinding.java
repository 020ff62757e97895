/*
 * Implements ViewBinding with no fields, and its getRoot always returns null.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogCustomerQrCodeBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
