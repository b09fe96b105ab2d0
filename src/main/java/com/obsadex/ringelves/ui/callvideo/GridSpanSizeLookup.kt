/*
 * Tells the grid how many columns each position takes, based on the adapter's view type.
 */
package com.obsadex.ringelves.ui.callvideo

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 类型为 2 的条目占满一整行，其余条目占一格
 */
class GridSpanSizeLookup(
    private val recyclerView: RecyclerView,
    private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // With no adapter attached, every position takes one column.
        val adapter = recyclerView.adapter ?: return 1
        return if (adapter.getItemViewType(position) == 2) {
            spanCount
        } else {
            1
        }
    }
}
