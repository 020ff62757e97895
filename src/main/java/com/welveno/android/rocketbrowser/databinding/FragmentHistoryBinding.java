/*
 * Builds the history screen's binding: inflate creates fragment_history and bind finds each
 * required child by id in a fixed order, throwing on the first one that is absent. empty_view is
 * wrapped in a LayoutEmptyBinding, and getRoot returns the LinearLayout root.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ytkj.ytkjbrowser.R;

/**
 * Binding for fragment_history: search box, list, empty view and the edit bar.
 */
public final class FragmentHistoryBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatEditText editSearch;

    public final AppCompatButton btnCancelSearch;

    public final RecyclerView recyclerView;

    /**
     * A nested binding over the included empty layout, not the View itself.
     */
    public final LayoutEmptyBinding emptyView;

    public final LinearLayout editActionBar;

    public final AppCompatCheckBox btnSelectAll;

    public final AppCompatButton btnDelete;

    public final AppCompatButton btnDone;

    public FragmentHistoryBinding(LinearLayout rootView, AppCompatEditText editSearch, AppCompatButton btnCancelSearch, RecyclerView recyclerView, LayoutEmptyBinding emptyView, LinearLayout editActionBar, AppCompatCheckBox btnSelectAll, AppCompatButton btnDelete, AppCompatButton btnDone) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.btnCancelSearch = btnCancelSearch;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.editActionBar = editActionBar;
        this.btnSelectAll = btnSelectAll;
        this.btnDelete = btnDelete;
        this.btnDone = btnDone;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates against the parent for layout params but adds the root only when attachToParent is
     * true; a true flag with a null parent throws at addView.
     */
    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Same as inflate(inflater, null, false): the root is detached and gets no params from a
     * parent.
     */
    public static FragmentHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Throws when a bound view is missing, naming its id. */
    public static FragmentHistoryBinding bind(View root) {
        // Never reported as 0, since each break in the block comes right after id is set to the
        // view just sought.
        int id = 0;
        // Lookups run in the order edit_search, btn_cancel_search, recycler_view, empty_view,
        // edit_action_bar, btn_select_all, btn_delete, btn_done, and only the first missing one is
        // named.
        missingId: {
            id = R.id.edit_search;
            AppCompatEditText editSearch = ViewBindings.findChildViewById(root, id);
            if (editSearch == null) {
                break missingId;
            }
            id = R.id.btn_cancel_search;
            AppCompatButton btnCancelSearch = ViewBindings.findChildViewById(root, id);
            if (btnCancelSearch == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyViewView = ViewBindings.findChildViewById(root, id);
            if (emptyViewView == null) {
                break missingId;
            }
            // LayoutEmptyBinding.bind runs here, before edit_action_bar is looked up, so its
            // outcome comes ahead of any later miss.
            LayoutEmptyBinding emptyView = LayoutEmptyBinding.bind(emptyViewView);
            id = R.id.edit_action_bar;
            LinearLayout editActionBar = ViewBindings.findChildViewById(root, id);
            if (editActionBar == null) {
                break missingId;
            }
            id = R.id.btn_select_all;
            AppCompatCheckBox btnSelectAll = ViewBindings.findChildViewById(root, id);
            if (btnSelectAll == null) {
                break missingId;
            }
            id = R.id.btn_delete;
            AppCompatButton btnDelete = ViewBindings.findChildViewById(root, id);
            if (btnDelete == null) {
                break missingId;
            }
            id = R.id.btn_done;
            AppCompatButton btnDone = ViewBindings.findChildViewById(root, id);
            if (btnDone == null) {
                break missingId;
            }
            // Needs all eight views present and the root to be a LinearLayout, else the cast
            // throws ClassCastException.
            return new FragmentHistoryBinding((LinearLayout) root, editSearch, btnCancelSearch, recyclerView, emptyView, editActionBar, btnSelectAll, btnDelete, btnDone);
        }
        // With btn_select_all absent, for example, the lookups stop there and the message names
        // btn_select_all's resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
