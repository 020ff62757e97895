/*
 * Keeps direct references to the views of the fragment_search layout, so callers can reach them
 * without looking them up again. inflate creates the layout and hands its root to the private
 * constructor. The constructor resolves each child by id once, and the fields stay fixed for the
 * life of the binding.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

/** Binds fragment_search: engine icon, search box and button, and the sections' list. */
public final class FragmentSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageSearchEngine;
    public final EditText editSearch;
    public final TextView btnSearch;
    public final RecyclerView recyclerView;

    /**
     * These are plain findViewById calls with no check, so a field is null if the layout has no
     * view with that id. The root must be a LinearLayout, or the cast in inflate throws.
     */
    private FragmentSearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.imageSearchEngine = rootView.findViewById(R.id.image_search_engine);
        this.editSearch = rootView.findViewById(R.id.edit_search);
        this.btnSearch = rootView.findViewById(R.id.btn_search);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentSearchBinding((LinearLayout) inflater.inflate(R.layout.fragment_search, parent, attachToParent));
    }
}
