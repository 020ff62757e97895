/*
 * Binds one cell of item_explorer_image: a RatioFrameLayout container, the image inside it and a
 * selection checkbox. Only bind is offered, so callers inflate the layout themselves and pass its
 * root in. bind resolves the three children through find and throws on the first missing one.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welveno.android.rocketbrowser.views.RatioFrameLayout;
import com.ytkj.ytkjbrowser.R;

/**
 * Binds item_explorer_image; every view below is required.
 */
public final class ItemExplorerImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RatioFrameLayout imageContainer;

    @NonNull
    public final ImageView image;

    @NonNull
    public final AppCompatCheckBox checkbox;

    public ItemExplorerImageBinding(@NonNull ConstraintLayout rootView, @NonNull RatioFrameLayout imageContainer, @NonNull ImageView image, @NonNull AppCompatCheckBox checkbox) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.image = image;
        this.checkbox = checkbox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExplorerImageBinding bind(@NonNull View rootView) {
        // The order matters only for the error. If both the container and the checkbox are
        // missing, the exception names image_container.
        RatioFrameLayout imageContainer = find(rootView, R.id.image_container);
        ImageView image = find(rootView, R.id.image);
        AppCompatCheckBox checkbox = find(rootView, R.id.checkbox);
        // The root must be a ConstraintLayout; any other root type makes this cast throw.
        return new ItemExplorerImageBinding((ConstraintLayout) rootView, imageContainer, image, checkbox);
    }

    /**
     * Throws a NullPointerException with the id's resource name when no child matches. A match of
     * another class fails at the caller's assignment instead, as a ClassCastException.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
