/*
 * Binds a layout whose root FrameLayout also serves as the fragment container, so both fields
 * refer to one view.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

public final class ActivityStubBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout fragmentContainer;

    public ActivityStubBinding(FrameLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * The root is the container that holds the hosted fragment.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityStubBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_stub, null, false));
    }

    /**
     * Casts the given view to FrameLayout, which throws ClassCastException for any other type, and
     * stores it as both root and container; inflate routes through here after a parentless
     * inflation.
     */
    public static ActivityStubBinding bind(View rootView) {
        FrameLayout container = (FrameLayout) rootView;
        return new ActivityStubBinding(container, container);
    }
}
