/*
 * Wraps one normal main-menu row: bind casts the given root to ConstraintLayout and looks up its
 * text view by id. The private constructor leaves bind as the only way to make one.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

/** Binding of layout_menu_item_normal, one item of the main menu. */
public final class LayoutMenuItemNormalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView text;

    private LayoutMenuItemNormalBinding(ConstraintLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    public static LayoutMenuItemNormalBinding bind(View rootView) {
        // The found view is stored without a null check, so text is null when the layout has no
        // view with that id.
        return new LayoutMenuItemNormalBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.text));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
