/*
 * Inflates the tab-preview layout and resolves every child view once, in the private constructor,
 * so inflate is the only way to get a binding. Most children are kept as plain View, so callers
 * either use View methods on them or cast them. Only the recycler view and the check box carry
 * narrower types.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

/** Binding of layout_tab_preview, the tab list with its bottom buttons. */
public final class LayoutTabPreviewBinding implements ViewBinding {
    public final View rootView;
    public final View btnCloseAll;
    public final View btnPrivacyBrowse;
    public final View btnNewTab;
    public final View btnReturn;
    public final View btnSwitchStyle;
    public final RecyclerView previewTabRecyclerView;
    public final View privacyBackground;
    public final View privacyButton;
    public final View normalButton;
    public final View tabLabel;
    public final View tabContainer;
    public final CompoundButton privacyCheckBox;

    /**
     * Each findViewById result takes its field's type. For the recycler and check box fields this
     * makes the call cast, so a view of another type under those ids throws ClassCastException
     * during construction.
     */
    private LayoutTabPreviewBinding(View rootView) {
        this.rootView = rootView;
        btnCloseAll = rootView.findViewById(R.id.btn_close_all);
        btnPrivacyBrowse = rootView.findViewById(R.id.btn_privacy_browse);
        btnNewTab = rootView.findViewById(R.id.btn_new_tab);
        btnReturn = rootView.findViewById(R.id.btn_return);
        btnSwitchStyle = rootView.findViewById(R.id.btn_switch_style);
        previewTabRecyclerView = rootView.findViewById(R.id.preview_tab_recycler_view);
        privacyBackground = rootView.findViewById(R.id.privacy_background);
        privacyButton = rootView.findViewById(R.id.privacy_button);
        normalButton = rootView.findViewById(R.id.normal_button);
        tabLabel = rootView.findViewById(R.id.tab_label);
        // This field is looked up under preview_tab_container, an id whose name differs from the
        // field's.
        tabContainer = rootView.findViewById(R.id.preview_tab_container);
        privacyCheckBox = rootView.findViewById(R.id.privacy_check_box);
    }

    public static LayoutTabPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LayoutTabPreviewBinding(inflater.inflate(R.layout.layout_tab_preview, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
