/*
 * Binds one search-history row: a QMUIConstraintLayout holding a close image button and a title
 * text. inflate inflates against the parent without attaching, checks btn_close and then title,
 * and throws a NullPointerException naming whichever is missing first.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.ytkj.ytkjbrowser.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
    public final QMUIConstraintLayout rootView;

    /**
     * Filled from the view with id btn_close, so the field name and the layout id differ.
     */
    public final AppCompatImageButton closeButton;

    public final AppCompatTextView title;

    public ItemSearchHistoryBinding(QMUIConstraintLayout rootView,
                                    AppCompatImageButton closeButton, AppCompatTextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        int id;
        missingId: {
            // Set before the lookup so that a missing btn_close is the id the exception names;
            // title is then never searched.
            id = R.id.btn_close;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(root, R.id.btn_close);
            if (btnClose != null) {
                id = R.id.title;
                AppCompatTextView title = ViewBindings.findChildViewById(root, R.id.title);
                if (title != null) {
                    // A root that is not a QMUIConstraintLayout fails this cast with
                    // ClassCastException.
                    return new ItemSearchHistoryBinding((QMUIConstraintLayout) root, btnClose, title);
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
