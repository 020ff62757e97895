/*
 * Binds a video row of item_explorer_video: a selection checkbox, a cover image, a title and a
 * size text. Callers inflate the layout and pass its root to bind. bind looks up all four children
 * in a fixed order through find and throws on the first one absent, so a returned binding always
 * has every view present.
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
 * Binds item_explorer_video; every view below is required.
 */
public final class ItemExplorerVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView textSize;

    public ItemExplorerVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkBox, @NonNull ImageView cover, @NonNull TextView title, @NonNull TextView textSize) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.cover = cover;
        this.title = title;
        this.textSize = textSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExplorerVideoBinding bind(@NonNull View rootView) {
        AppCompatCheckBox checkBox = find(rootView, R.id.checkbox);
        ImageView cover = find(rootView, R.id.cover);
        TextView title = find(rootView, R.id.title);
        TextView textSize = find(rootView, R.id.text_size);
        // Lookups stop at the first failure and run checkbox, cover, title, text_size. So if both
        // cover and text_size are absent, only cover is reported.
        return new ItemExplorerVideoBinding((ConstraintLayout) rootView, checkBox, cover, title, textSize);
    }

    /**
     * T is inferred from the assignment in bind. A wrong-class view with a matching id throws
     * ClassCastException there, while a missing one throws a NullPointerException naming the id.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
