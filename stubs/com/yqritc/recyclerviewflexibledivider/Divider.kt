/*
 * Stand-in for RecyclerView-FlexibleDivider (not served), with the members the app calls:
 * HorizontalDividerItemDecoration puts a divider below each row of a list, VerticalDividerItemDecoration
 * one to the right of each item; their Builder takes the colour and the size in pixels,
 * showLastDivider shows the divider after the last item too (else it is left out there), and build
 * makes the decoration.
 */
package com.yqritc.recyclerviewflexibledivider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class Divider internal constructor(color: Int, private val size: Int, private val below: Boolean, private val last: Boolean) :
    RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!last && parent.getChildAdapterPosition(view) == state.itemCount - 1) outRect.set(0, 0, 0, 0)
        else if (below) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            if (!last && parent.getChildAdapterPosition(v) == state.itemCount - 1) continue
            if (below) canvas.drawRect(v.left.toFloat(), v.bottom.toFloat(), v.right.toFloat(), (v.bottom + size).toFloat(), paint)
            else canvas.drawRect(v.right.toFloat(), v.top.toFloat(), (v.right + size).toFloat(), v.bottom.toFloat(), paint)
        }
    }

    open class DividerBuilder<D>(private val make: (Int, Int, Boolean) -> D) {
        private var color = 0
        private var size = 1
        private var last = false

        fun color(color: Int) = apply { this.color = color }
        fun size(size: Int) = apply { this.size = size }
        fun showLastDivider() = apply { last = true }
        fun build(): D = make(color, size, last)
    }
}

class HorizontalDividerItemDecoration(color: Int, size: Int, last: Boolean) : Divider(color, size, true, last) {
    /**
     * context is ignored; the library reads resources from it.
     */
    class Builder(context: android.content.Context) : DividerBuilder<HorizontalDividerItemDecoration>(::HorizontalDividerItemDecoration)
}

class VerticalDividerItemDecoration(color: Int, size: Int, last: Boolean) : Divider(color, size, false, last) {
    class Builder(context: android.content.Context) : DividerBuilder<VerticalDividerItemDecoration>(::VerticalDividerItemDecoration)
}
