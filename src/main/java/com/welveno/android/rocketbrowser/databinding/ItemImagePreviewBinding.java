/*
 * Binds item_image_preview, a FrameLayout around a single ImageView. inflate creates the layout
 * and passes it to bind, which requires the image child. The result is a binding whose root and
 * image are both non-null.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ytkj.ytkjbrowser.R;

/**
 * Binds item_image_preview; every view below is required.
 */
public final class ItemImagePreviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    public ItemImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.item_image_preview, parent, attachToParent));
    }

    @NonNull
    public static ItemImagePreviewBinding bind(@NonNull View rootView) {
        ImageView image = find(rootView, R.id.image);
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new ItemImagePreviewBinding((FrameLayout) rootView, image);
    }

    /**
     * Fails with a NullPointerException naming the resource when the id is absent. The constructor
     * therefore never receives a null image from bind.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
