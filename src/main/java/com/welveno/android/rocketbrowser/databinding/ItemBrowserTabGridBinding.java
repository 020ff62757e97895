/*
 * Groups the close button, favicon, preview image and title of one tab entry under a QMUI
 * constraint layout root. The binding has only a constructor, so the caller must find every view
 * itself before building it. After that the fields and getRoot simply return what was passed in.
 */
package com.welveno.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.welveno.android.rocketbrowser.views.QMUIAspectRatioRadiusImageView;

/** Binding of item_browser_tab_grid, one tab in the tab list. */
public final class ItemBrowserTabGridBinding implements ViewBinding {
    public final QMUIConstraintLayout rootView;
    public final AppCompatImageButton btnClose;
    public final AppCompatImageView iconFavicon;
    public final QMUIAspectRatioRadiusImageView imagePreview;
    public final AppCompatTextView title;

    /**
     * Nothing is checked or looked up here; a null argument stays null in its field, and the
     * binding holds the caller's view objects for its lifetime.
     */
    public ItemBrowserTabGridBinding(QMUIConstraintLayout rootView, AppCompatImageButton btnClose,
                                   AppCompatImageView iconFavicon, QMUIAspectRatioRadiusImageView imagePreview,
                                   AppCompatTextView title) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.iconFavicon = iconFavicon;
        this.imagePreview = imagePreview;
        this.title = title;
    }

    @Override
    public QMUIConstraintLayout getRoot() {
        return rootView;
    }
}
