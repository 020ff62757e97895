/*
 * Wraps one toggle row of the main menu: bind casts the root to ConstraintLayout and keeps the
 * ToggleButton found under the id text. The private constructor leaves bind as the only factory.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

/** Binding of layout_menu_item_toggle, one item of the main menu. */
public final class LayoutMenuItemToggleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ToggleButton text;

    private LayoutMenuItemToggleBinding(ConstraintLayout rootView, ToggleButton text) {
        this.rootView = rootView;
        this.text = text;
    }

    public static LayoutMenuItemToggleBinding bind(View rootView) {
        // findViewById's result is inferred as ToggleButton here, so a view of another type under
        // that id throws ClassCastException when bind runs.
        return new LayoutMenuItemToggleBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.text));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
