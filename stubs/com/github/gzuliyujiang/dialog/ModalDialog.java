// Stand-in for AndroidPicker's dialog module (not served by a Maven registry reachable here): a dialog with a title.
package com.github.gzuliyujiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ModalDialog extends Dialog {
    protected final TextView titleView;

    public ModalDialog(Context context) {
        super(context);
        titleView = new TextView(context);
        setContentView(titleView);
    }

    public final TextView getTitleView() {
        return titleView;
    }
}
