/*
 * Wraps the views of one storage-explorer row so callers reach them as typed fields. inflate
 * inflates the layout and hands the resulting view to bind, and bind can also wrap a root that
 * already exists. bind looks each child up through find in field order and stops at the first
 * absent id, so a returned binding has all seven children set.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ytkj.ytkjbrowser.R;

/**
 * Binds item_storage_explorer; every view below is required.
 */
public final class ItemStorageExplorerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkbox;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textSize;

    @NonNull
    public final TextView textDivider;

    @NonNull
    public final TextView textSubtitle;

    /**
     * Takes the root first, then the children in the same order as the fields, which is the order
     * bind passes them in.
     */
    public ItemStorageExplorerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkbox, @NonNull ImageView cover, @NonNull TextView title, @NonNull TextView textDate, @NonNull TextView textSize, @NonNull TextView textDivider, @NonNull TextView textSubtitle) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.cover = cover;
        this.title = title;
        this.textDate = textDate;
        this.textSize = textSize;
        this.textDivider = textDivider;
        this.textSubtitle = textSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStorageExplorerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.item_storage_explorer, parent, attachToParent));
    }

    @NonNull
    public static ItemStorageExplorerBinding bind(@NonNull View rootView) {
        AppCompatCheckBox checkbox = find(rootView, R.id.checkbox);
        ImageView cover = find(rootView, R.id.cover);
        TextView title = find(rootView, R.id.title);
        TextView textDate = find(rootView, R.id.text_date);
        TextView textSize = find(rootView, R.id.text_size);
        TextView textDivider = find(rootView, R.id.text_divider);
        TextView textSubtitle = find(rootView, R.id.text_subtitle);
        // The root is cast to ConstraintLayout, so bind throws ClassCastException when given a
        // view of any other type.
        return new ItemStorageExplorerBinding((ConstraintLayout) rootView, checkbox, cover, title, textDate, textSize, textDivider, textSubtitle);
    }

    /**
     * T is inferred from the variable the result is assigned to, so each call in bind yields that
     * field's own type. ViewBindings.findChildViewById searches only beneath rootView, and an
     * absent id becomes a NullPointerException carrying the id's full resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
