// Stand-in for the resources of Pangle's GDT mediation adapter AAR (served only by its maker's repository): its view
// tags and logo, kept in the app's resources.
package com.bytedance.msdk.adapter.gdt;

public final class R {
    public static final class id {
        public static final int tt_mediation_gdt_developer_view_tag_key = com.ytkj.ytkjbrowser.R.id.tt_mediation_gdt_developer_view_tag_key;
        public static final int tt_mediation_gdt_developer_view_root_tag_key = com.ytkj.ytkjbrowser.R.id.tt_mediation_gdt_developer_view_root_tag_key;
    }

    public static final class drawable {
        public static final int tt_gdt_logo = com.ytkj.ytkjbrowser.R.drawable.tt_gdt_logo;
    }
}
