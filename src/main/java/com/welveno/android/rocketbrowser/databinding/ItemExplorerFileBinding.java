/*
 * Binds one file row of an explorer list: a checkbox, a rounded cover image, date and size texts
 * and a title inside a ConstraintLayout. inflate inflates against the given parent, then finds the
 * five children in order (checkbox, cover, text_date, text_size, title) and builds the binding
 * only once every one is found. The first missing child stops the search and is named in a
 * NullPointerException, so later children are never looked up.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ytkj.ytkjbrowser.R;

public final class ItemExplorerFileBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatCheckBox checkbox;

    public final QMUIRadiusImageView cover;

    public final AppCompatTextView textDate;

    public final AppCompatTextView textSize;

    public final AppCompatTextView title;

    public ItemExplorerFileBinding(ConstraintLayout rootView,
                                   AppCompatCheckBox checkbox, QMUIRadiusImageView cover,
                                   AppCompatTextView textDate, AppCompatTextView textSize,
                                   AppCompatTextView title) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.cover = cover;
        this.textDate = textDate;
        this.textSize = textSize;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemExplorerFileBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_explorer_file, parent, attachToParent);
        int id;
        missingId: {
            // Recording id before each lookup is what lets the shared throw name the failing view.
            // For example, a row without text_date leaves id at text_date, and text_size and title
            // are skipped.
            id = R.id.checkbox;
            AppCompatCheckBox checkbox = ViewBindings.findChildViewById(root, R.id.checkbox);
            if (checkbox != null) {
                id = R.id.cover;
                QMUIRadiusImageView cover = ViewBindings.findChildViewById(root, R.id.cover);
                if (cover != null) {
                    id = R.id.text_date;
                    AppCompatTextView textDate = ViewBindings.findChildViewById(root, R.id.text_date);
                    if (textDate != null) {
                        id = R.id.text_size;
                        AppCompatTextView textSize = ViewBindings.findChildViewById(root, R.id.text_size);
                        if (textSize != null) {
                            id = R.id.title;
                            AppCompatTextView title = ViewBindings.findChildViewById(root, R.id.title);
                            if (title != null) {
                                // The root is cast to ConstraintLayout, so a layout with another
                                // root type fails here with ClassCastException even after all the
                                // lookups succeed.
                                return new ItemExplorerFileBinding((ConstraintLayout) root, checkbox, cover,
                                        textDate, textSize, title);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break, after one of the five lookups returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
