// Stand-in for SuperTextView's shape views (com.allen.library.shape, served on JitPack only): views with a solid rounded background.
package com.allen.library.shape

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

class ShapeBuilder {
    var solidColor: Int = 0
    var cornersRadius: Float = 0f

    fun applyTo(view: View) {
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            cornerRadius = cornersRadius
        }
    }
}

/**
 * This stub reads no shape attributes from XML and sets no background, unlike SuperTextView's
 * ShapeTextView, which draws its background from them.
 */
open class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}

open class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
