/*
 * Binds one favorites row: a checkbox, a favicon image, and title and content texts inside a
 * ShapeConstraintLayout root. The two-argument inflate always inflates without attaching, then
 * checks the four children in order (checkbox, content, favicon, title) and throws a
 * NullPointerException naming the first one missing. The three-argument overload builds on it and
 * adds the row to the parent afterwards when asked, so the binding's root is always the row
 * itself.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.ytkj.ytkjbrowser.R;

public final class ItemFavoritesBinding implements ViewBinding {
    public final ShapeConstraintLayout rootView;

    public final AppCompatCheckBox checkbox;

    public final AppCompatTextView content;

    public final AppCompatImageView favicon;

    public final AppCompatTextView title;

    public ItemFavoritesBinding(ShapeConstraintLayout rootView,
                                AppCompatCheckBox checkbox, AppCompatTextView content,
                                AppCompatImageView favicon, AppCompatTextView title) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.content = content;
        this.favicon = favicon;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating unattached first means the inflater returns the row, not the parent, and only
        // then is the row added. parent must be non-null when attachToParent is true, since
        // addView is called on it.
        ItemFavoritesBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }

    public static ItemFavoritesBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_favorites, parent, false);
        int id;
        missingId: {
            // id is set ahead of each lookup so the exception names the child that failed. A row
            // lacking favicon stops with id at favicon, and title is not searched.
            id = R.id.checkbox;
            AppCompatCheckBox checkbox = ViewBindings.findChildViewById(root, R.id.checkbox);
            if (checkbox != null) {
                id = R.id.content;
                AppCompatTextView content = ViewBindings.findChildViewById(root, R.id.content);
                if (content != null) {
                    id = R.id.favicon;
                    AppCompatImageView favicon = ViewBindings.findChildViewById(root, R.id.favicon);
                    if (favicon != null) {
                        id = R.id.title;
                        AppCompatTextView title = ViewBindings.findChildViewById(root, R.id.title);
                        if (title != null) {
                            return new ItemFavoritesBinding((ShapeConstraintLayout) root, checkbox, content, favicon,
                                    title);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
