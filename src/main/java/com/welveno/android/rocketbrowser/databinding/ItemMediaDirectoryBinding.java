/*
 * Binds a directory row of item_media_directory: a cover image, a title and a count text. inflate
 * creates the layout and passes it to bind. bind resolves cover, title and text_count in that
 * order through find, and the first one absent ends the lookup with an exception, so a returned
 * binding has every field set.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ytkj.ytkjbrowser.R;

/**
 * Binds item_media_directory; every view below is required.
 */
public final class ItemMediaDirectoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView textCount;

    public ItemMediaDirectoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover, @NonNull TextView title, @NonNull TextView textCount) {
        this.rootView = rootView;
        this.cover = cover;
        this.title = title;
        this.textCount = textCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaDirectoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.item_media_directory, parent, attachToParent));
    }

    @NonNull
    public static ItemMediaDirectoryBinding bind(@NonNull View rootView) {
        // The lookup order decides the reported id: with title and text_count both absent, the
        // exception names title.
        ImageView cover = find(rootView, R.id.cover);
        TextView title = find(rootView, R.id.title);
        TextView textCount = find(rootView, R.id.text_count);
        // A root of any class other than ConstraintLayout makes this cast throw.
        return new ItemMediaDirectoryBinding((ConstraintLayout) rootView, cover, title, textCount);
    }

    /**
     * T comes from the caller's assignment, so a view with this id but another class throws
     * ClassCastException in bind. A missing view throws a NullPointerException naming the id.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
