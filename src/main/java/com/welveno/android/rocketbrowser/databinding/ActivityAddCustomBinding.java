/*
 * Wraps activity_add_custom: inflate creates the LinearLayout root without a parent, and the
 * private constructor finds the back button, the URL box and the submit button inside it.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ytkj.ytkjbrowser.R;

/** Binds activity_add_custom: back, the URL box and the add button. */
public final class ActivityAddCustomBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnBack;
    public final EditText urlInput;
    public final Button btnSubmit;

    private ActivityAddCustomBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, and nothing here checks for that,
        // so each field may be null. A view of another class fails the Button or EditText cast.
        this.btnBack = rootView.findViewById(R.id.btn_back);
        this.urlInput = rootView.findViewById(R.id.url_input);
        this.btnSubmit = rootView.findViewById(R.id.btn_submit);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAddCustomBinding inflate(LayoutInflater inflater) {
        return new ActivityAddCustomBinding((LinearLayout) inflater.inflate(R.layout.activity_add_custom, null, false));
    }
}
