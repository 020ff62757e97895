/*
 * Binds a row made of an icon, a title, a content text and a QMUI round add button. Both inflate
 * overloads build item_common_short_cut and pass its root to bind. bind looks up each required
 * child in turn, then either returns a complete binding or throws.
 */
package com.welveno.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ytkj.ytkjbrowser.R;

/**
 * Binding for item_common_short_cut: a history or favorites row with its add button.
 */
public final class ItemCommonShortCutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public final TextView title;

    public final TextView content;

    public final QMUIRoundButton btnAdd;

    public ItemCommonShortCutBinding(LinearLayout rootView, ImageView icon, TextView title, TextView content, QMUIRoundButton btnAdd) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.btnAdd = btnAdd;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemCommonShortCutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that inflate returns the row itself, not the parent.
        // Attaching happens afterwards by hand, so bind always receives the row's own root.
        View root = inflater.inflate(R.layout.item_common_short_cut, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no parent, the root's layout attributes are not resolved against any container, and the
     * row is left unattached.
     */
    public static ItemCommonShortCutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Throws when a bound view is missing, naming its id. */
    public static ItemCommonShortCutBinding bind(View root) {
        // id always holds the id being looked up, so after a break it names the missing view. For
        // example, if icon is found but title is not, id equals R.id.title when the exception is
        // built. The starting 0 is overwritten before any break can occur.
        int id = 0;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(root, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.btn_add;
            QMUIRoundButton btnAdd = ViewBindings.findChildViewById(root, id);
            if (btnAdd == null) {
                break missingId;
            }
            return new ItemCommonShortCutBinding((LinearLayout) root, icon, title, content, btnAdd);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
