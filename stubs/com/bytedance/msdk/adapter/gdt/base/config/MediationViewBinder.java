// Stand-in for Pangle's GDT mediation adapter (served only by its maker's repository): the ids of the host's ad views.
package com.bytedance.msdk.adapter.gdt.base.config;

public class MediationViewBinder {
    public int mediaViewId;
    public int callToActionId;
}
