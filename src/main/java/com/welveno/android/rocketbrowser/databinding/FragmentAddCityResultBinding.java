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
 * Binding for fragment_add_city_result: b is the ad container inside c, the empty view; d is the
 * result list.
 */
public final class FragmentAddCityResultBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout b;

    public final View c;

    public final RecyclerView d;

    private FragmentAddCityResultBinding(LinearLayout rootView, FrameLayout b, View c, RecyclerView d) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentAddCityResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_city_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAddCityResultBinding((LinearLayout) root, root.findViewById(R.id.ad_container),
                root.findViewById(R.id.layout_empty), root.findViewById(R.id.recycler_view));
    }
}
