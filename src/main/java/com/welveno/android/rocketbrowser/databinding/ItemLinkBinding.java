/*
 * Binds one link cell of item_link: a cover image, a title and an add control held as a plain
 * View. Both inflate overloads create the layout detached, optionally attach it, then call bind.
 * bind checks cover, title and btn_add in that order and throws naming the first one missing.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ytkj.ytkjbrowser.R;

/**
 * Binding for item_link: one link of a category grid; btnAdd is selected once added.
 */
public final class ItemLinkBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView cover;

    public final TextView title;

    /**
     * Typed only as View, so callers can use View methods such as setSelected or
     * setOnClickListener on it without a cast.
     */
    public final View btnAdd;

    public ItemLinkBinding(LinearLayout rootView, ImageView cover, TextView title, View btnAdd) {
        this.rootView = rootView;
        this.cover = cover;
        this.title = title;
        this.btnAdd = btnAdd;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so that the returned view is the link cell, not
        // parent. addView attaches it afterwards when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLinkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Throws when a bound view is missing, naming its id. */
    public static ItemLinkBinding bind(View root) {
        // id tracks the lookup in progress. If cover and title resolve but btn_add does not, id is
        // R.id.btn_add at the break, and the message names it.
        int id = 0;
        missingId: {
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(root, id);
            if (cover == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.btn_add;
            View btnAdd = ViewBindings.findChildViewById(root, id);
            if (btnAdd == null) {
                break missingId;
            }
            return new ItemLinkBinding((LinearLayout) root, cover, title, btnAdd);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
