/*
 * Stand-in for SuperTextView's shape views (com.allen.library, not served): a TextView whose
 * shapeBuilder paints its background as a rounded shape of a solid colour with a stroke.
 */
package com.allen.library.shape

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class ShapeTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}

class ShapeBuilder {
    private val drawable = GradientDrawable().apply { cornerRadius = 16f }
    private var strokeColor = 0
    private var strokeWidth = 0

    fun setShapeSolidColor(color: Int) = apply { drawable.setColor(color) }

    fun setShapeStrokeColor(color: Int) = apply { strokeColor = color }

    fun setShapeStrokeWidth(width: Int) = apply { strokeWidth = width }

    fun into(view: View) {
        drawable.setStroke(strokeWidth, strokeColor)
        view.background = drawable
    }
}
