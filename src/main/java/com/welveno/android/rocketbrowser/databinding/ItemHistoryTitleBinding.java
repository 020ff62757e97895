/*
 * Binds a header row of item_history_title: a FrameLayout holding one AppCompat text view. Both
 * inflate overloads build the layout detached and pass its root to bind. bind either returns the
 * binding or throws, naming the missing title.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ytkj.ytkjbrowser.R;

/**
 * Binding for item_history_title: a section header of the history list.
 */
public final class ItemHistoryTitleBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final AppCompatTextView title;

    public ItemHistoryTitleBinding(FrameLayout rootView, AppCompatTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemHistoryTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the header itself. It is added
        // to parent only afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_history_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHistoryTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Throws when a bound view is missing, naming its id. */
    public static ItemHistoryTitleBinding bind(View root) {
        // id is set before each lookup so the exception can name it. Here only R.id.title can be
        // reported, and the starting 0 never reaches getResourceName.
        int id = 0;
        missingId: {
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            return new ItemHistoryTitleBinding((FrameLayout) root, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
