/*
 * Draws a full pale ring and, over it, a red arc that starts at twelve o'clock and runs clockwise.
 * The arc sweeps progress × 3.6 degrees, so 25 gives a quarter turn.
 */
package com.jallenia.sign_utils.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring filled clockwise to progress of 100. */
class CircularProgressBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress: Int = 0
        set(value) {
            // Clamped and redrawn at once: 150 becomes 100, and -5 becomes 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 12f }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        // The 8-pixel inset keeps the 12-pixel stroke, which is centred on the bounds, from being
        // clipped at the edges.
        bounds.set(8f, 8f, width - 8f, height - 8f)
        paint.color = Color.parseColor("#FFE0B2")
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#E53935")
        canvas.drawArc(bounds, -90f, progress * 3.6f, false, paint)
    }
}
