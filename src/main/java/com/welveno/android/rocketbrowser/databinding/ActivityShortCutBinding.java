/*
 * Wraps activity_short_cut: inflate creates the LinearLayout root without a parent, and the
 * private constructor finds the close button, the tab strip, the custom-link button and the pager
 * inside it.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ytkj.ytkjbrowser.R;

/** Binds activity_short_cut: close, the pages' tabs and pager, and the custom-link button. */
public final class ActivityShortCutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnClose;
    public final TabLayout tabLayout;
    public final Button btnCustom;
    public final ViewPager2 viewPager;

    private ActivityShortCutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // These lookups are unchecked, so an id the layout lacks leaves its field null. A view
        // whose class differs from the field's type fails the cast here.
        this.btnClose = rootView.findViewById(R.id.btn_close);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.btnCustom = rootView.findViewById(R.id.btn_custom);
        this.viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityShortCutBinding inflate(LayoutInflater inflater) {
        // The root element must be a LinearLayout for this cast to succeed.
        return new ActivityShortCutBinding((LinearLayout) inflater.inflate(R.layout.activity_short_cut, null, false));
    }
}
