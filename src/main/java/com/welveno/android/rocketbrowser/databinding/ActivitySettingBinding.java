package com.welveno.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

/**
 * Exposes only the LinearLayout root. groupListView and topBar can be reached only through
 * getRoot().
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ActivitySettingBinding(LinearLayout rootView,
                                  QMUIGroupListView groupListView, QMUITopBar topBar) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
