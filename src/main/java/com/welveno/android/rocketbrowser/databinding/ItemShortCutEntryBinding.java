/*
 * Holds the views of one shortcut tile: a QMUI alpha image button named btnRemove, a QMUI radius
 * image and a text label. The binding offers only a constructor, so the caller finds these views
 * and passes them in. getRoot returns the root it was given, typed as ConstraintLayout.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/** Binding of item_short_cut_entry, one tile of the home page's shortcut grid. */
public final class ItemShortCutEntryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUIAlphaImageButton btnRemove;
    public final QMUIRadiusImageView image;
    public final AppCompatTextView text;

    public ItemShortCutEntryBinding(ConstraintLayout rootView, QMUIAlphaImageButton btnRemove,
                                    QMUIRadiusImageView image, AppCompatTextView text) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.image = image;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
