/*
 * Binds activity_favorites, a LinearLayout root with four required children. Both inflate
 * overloads end in bind. bind looks the children up in a fixed order and throws when any is
 * missing, so a binding made by bind has every field set.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ytkj.ytkjbrowser.R;

/**
 * Binding for activity_favorites: back, the favorites/history tabs and pager, and the delete button.
 */
public final class ActivityFavoritesBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatButton btnBack;

    public final TabLayout tabLayout;

    public final AppCompatButton clearButton;

    public final ViewPager2 viewPager;

    public ActivityFavoritesBinding(LinearLayout rootView, AppCompatButton btnBack, TabLayout tabLayout, AppCompatButton clearButton, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tabLayout = tabLayout;
        this.clearButton = clearButton;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater give the root the parent's
        // layout params, and adding the view stays a separate step below.
        View root = inflater.inflate(R.layout.activity_favorites, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent. The one-argument overload passes null
            // and false, so its view is never added.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFavoritesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Throws when a bound view is missing, naming its id. */
    public static ActivityFavoritesBinding bind(View root) {
        // id holds the id of the lookup under way, so after a break it names the missing view, for
        // example R.id.tab_layout when the back button is found but the tabs are not.
        int id = 0;
        missingId: {
            id = R.id.btn_back;
            AppCompatButton btnBack = ViewBindings.findChildViewById(root, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.clear_button;
            AppCompatButton clearButton = ViewBindings.findChildViewById(root, id);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }
            return new ActivityFavoritesBinding((LinearLayout) root, btnBack, tabLayout, clearButton, viewPager);
        }
        // Reached only through a break, since a full set of lookups returns inside the labelled
        // block.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
