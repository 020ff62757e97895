package browsing

import android.graphics.Bitmap

/** One browser tab as the tab list shows it. */
data class Tab(
    val id: Int,
    val isSelected: Boolean,
    val favicon: Bitmap?,
    val preview: Bitmap?,
    val title: String?,
)
