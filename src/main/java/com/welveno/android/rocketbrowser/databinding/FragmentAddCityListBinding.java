/*
 * Inflates fragment_add_city_list and looks up its five child views by id, with the
 * NestedScrollView root returned by getRoot. The private constructor leaves inflate as the only
 * entry point.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ytkj.ytkjbrowser.R;

/**
 * Binding for fragment_add_city_list: tvLocationCity is the located city, tvLocationTip the location tip, btnLocation the locate
 * button; then the hot cities and the full list.
 */
public final class FragmentAddCityListBinding implements ViewBinding {
    public final NestedScrollView rootView;

    public final TextView tvLocationCity;

    /**
     * Typed as plain View, so only View methods such as visibility are available without a cast.
     */
    public final View tvLocationTip;

    public final TextView btnLocation;

    public final RecyclerView rvHot;

    public final RecyclerView rvCity;

    private FragmentAddCityListBinding(NestedScrollView rootView, TextView tvLocationCity, View tvLocationTip, TextView btnLocation,
                                       RecyclerView rvHot, RecyclerView rvCity) {
        this.rootView = rootView;
        this.tvLocationCity = tvLocationCity;
        this.tvLocationTip = tvLocationTip;
        this.btnLocation = btnLocation;
        this.rvHot = rvHot;
        this.rvCity = rvCity;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passing parent lets the inflater build layout params from the XML root while attach stays
     * false; the view is added by hand only when attachToParent is true, and then parent must not
     * be null or addView throws.
     */
    public static FragmentAddCityListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_city_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups are not checked, so an id missing from the layout leaves null in its field.
        return new FragmentAddCityListBinding((NestedScrollView) root,
                root.findViewById(R.id.tv_location_city), root.findViewById(R.id.tv_location_tip),
                root.findViewById(R.id.btn_location), root.findViewById(R.id.rv_hot),
                root.findViewById(R.id.rv_city));
    }
}
