/*
 * Binds the settings screen layout, whose LinearLayout root holds a QMUI top bar and a grouped
 * settings list.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.ytkj.ytkjbrowser.R;

/** Binding of activity_setting: the top bar and the settings group list. */
public final class ActivitySettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final QMUIGroupListView groupListView;
    public final QMUITopBar topBar;

    public ActivitySettingBinding(LinearLayout rootView,
                                  QMUIGroupListView groupListView, QMUITopBar topBar) {
        this.rootView = rootView;
        this.groupListView = groupListView;
        this.topBar = topBar;
    }

    /**
     * Inflates with no parent, casts the root to LinearLayout and passes the two findViewById
     * results straight to the constructor, without the missing-view exception the other bindings
     * raise.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_setting, null, false);
        return new ActivitySettingBinding(root, root.findViewById(R.id.groupListView), root.findViewById(R.id.topBar));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
