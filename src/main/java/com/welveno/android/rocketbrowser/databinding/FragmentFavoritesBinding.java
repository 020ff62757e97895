/*
 * Builds the favorites screen's binding: inflate produces the fragment_favorites view tree and
 * bind finds each required child by id, failing on the first absent one. The empty view becomes a
 * LayoutEmptyBinding made from its included root, and the rest are plain views under the
 * LinearLayout root that getRoot returns.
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
 * Binding for fragment_favorites: search box, list, empty view and the edit bar.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatEditText searchInput;

    public final AppCompatButton btnClearSearch;

    public final AppCompatButton btnEdit;

    public final RecyclerView recyclerView;

    /**
     * A nested binding rather than a View; the included empty layout's own views are reached
     * through its fields.
     */
    public final LayoutEmptyBinding emptyLayout;

    public final LinearLayout editActionBar;

    public final AppCompatCheckBox selectAllCheck;

    public final AppCompatButton btnDelete;

    public final AppCompatButton btnDone;

    public FragmentFavoritesBinding(LinearLayout rootView, AppCompatEditText searchInput, AppCompatButton btnClearSearch, AppCompatButton btnEdit, RecyclerView recyclerView, LayoutEmptyBinding emptyLayout, LinearLayout editActionBar, AppCompatCheckBox selectAllCheck, AppCompatButton btnDelete, AppCompatButton btnDone) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.btnClearSearch = btnClearSearch;
        this.btnEdit = btnEdit;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.editActionBar = editActionBar;
        this.selectAllCheck = selectAllCheck;
        this.btnDelete = btnDelete;
        this.btnDone = btnDone;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent only supplies layout params to the inflater; the root is added to it afterwards,
     * and only when attachToParent is true, which with a null parent would throw at addView.
     */
    public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Parentless form: with a null parent and attach false, the root stays detached and its
     * layout_ attributes get no params.
     */
    public static FragmentFavoritesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Throws when a bound view is missing, naming its id. */
    public static FragmentFavoritesBinding bind(View root) {
        // The 0 is never reported: every break follows an assignment of the id being sought, so
        // the throw always names a real resource.
        int id = 0;
        // The labeled block is the failure exit: break missingId skips the return and drops to the
        // throw below with id still naming the missing view.
        missingId: {
            id = R.id.search_input;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(root, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.btn_clear_search;
            AppCompatButton btnClearSearch = ViewBindings.findChildViewById(root, id);
            if (btnClearSearch == null) {
                break missingId;
            }
            id = R.id.btn_edit;
            AppCompatButton btnEdit = ViewBindings.findChildViewById(root, id);
            if (btnEdit == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            View emptyLayoutView = ViewBindings.findChildViewById(root, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            // Runs before edit_action_bar is looked up, so anything LayoutEmptyBinding.bind throws
            // surfaces ahead of later missing ids.
            LayoutEmptyBinding emptyLayout = LayoutEmptyBinding.bind(emptyLayoutView);
            id = R.id.edit_action_bar;
            LinearLayout editActionBar = ViewBindings.findChildViewById(root, id);
            if (editActionBar == null) {
                break missingId;
            }
            id = R.id.select_all_check;
            AppCompatCheckBox selectAllCheck = ViewBindings.findChildViewById(root, id);
            if (selectAllCheck == null) {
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
            // Reached only when all nine lookups find their views; the cast requires the root to
            // be a LinearLayout.
            return new FragmentFavoritesBinding((LinearLayout) root, searchInput, btnClearSearch, btnEdit, recyclerView, emptyLayout, editActionBar, selectAllCheck, btnDelete, btnDone);
        }
        // For example, if btn_edit is absent, id is R.id.btn_edit and the message ends with that
        // view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
