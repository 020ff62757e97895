/*
 * Inflates fragment_add_city_result and keeps its LinearLayout root, the ad container, the empty
 * view and the result list, found by id; inflate is the only way in, as the constructor is
 * private.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ytkj.ytkjbrowser.R;

/**
 * Binding for fragment_add_city_result: adContainer is the ad container inside layoutEmpty, the empty view; recyclerView is the
 * result list.
 */
public final class FragmentAddCityResultBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout adContainer;

    public final View layoutEmpty;

    public final RecyclerView recyclerView;

    private FragmentAddCityResultBinding(LinearLayout rootView, FrameLayout adContainer, View layoutEmpty, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentAddCityResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params; attaching happens only on request, and with
        // attachToParent true a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_add_city_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id leaves null in its field, since findViewById results go in unchecked.
        return new FragmentAddCityResultBinding((LinearLayout) root, root.findViewById(R.id.ad_container),
                root.findViewById(R.id.layout_empty), root.findViewById(R.id.recycler_view));
    }
}
