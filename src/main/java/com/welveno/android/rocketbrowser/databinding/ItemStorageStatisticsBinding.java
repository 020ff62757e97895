/*
 * Holds the icon, count text and title of one storage-statistics row, together with the row's
 * root. It does no lookup or inflation; whoever constructs it supplies every view, and getRoot
 * returns that same root.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds item_storage_statistics; its adapter looks the views up itself and passes them in.
 */
public final class ItemStorageStatisticsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView textCount;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The root comes last here, after the three children, unlike the field order, so callers must
     * follow this parameter order.
     */
    public ItemStorageStatisticsBinding(@NonNull AppCompatImageView icon, @NonNull AppCompatTextView textCount,
                                        @NonNull AppCompatTextView title, @NonNull ConstraintLayout rootView) {
        this.icon = icon;
        this.textCount = textCount;
        this.title = title;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
