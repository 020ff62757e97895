/*
 * Gives the add-city screen typed access to activity_add_city. inflate builds the layout with no
 * parent and looks up the search box and the other four views by id, and getRoot hands back the
 * LinearLayout root.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.ytkj.ytkjbrowser.R;

/**
 * Binding for activity_add_city: editSearch is the search box; the back, clear and search buttons, the
 * loading indicator and the page container follow.
 */
public final class ActivityAddCityBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText editSearch;

    public final View btnBack;

    public final View btnClear;

    public final View btnSearch;

    public final View loading;

    private ActivityAddCityBinding(LinearLayout rootView, EditText editSearch, View btnBack, View btnClear,
                                   View btnSearch, View loading) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.btnBack = btnBack;
        this.btnClear = btnClear;
        this.btnSearch = btnSearch;
        this.loading = loading;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAddCityBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_add_city, null, false);
        // No lookup is checked, so an id missing from the layout leaves its field null instead of
        // failing here. A root that is not a LinearLayout makes the cast throw ClassCastException.
        return new ActivityAddCityBinding((LinearLayout) root, root.findViewById(R.id.edit_search),
                root.findViewById(R.id.btn_back), root.findViewById(R.id.btn_clear),
                root.findViewById(R.id.btn_search), root.findViewById(R.id.loading));
    }
}
