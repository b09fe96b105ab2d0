package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps in a grid of spanCount columns: horizontal between columns, vertical below each row. */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example with spanCount 3 and horizontalSpacing 30: column 0 gets 0/20, column 1 gets
        // 10/10 and column 2 gets 20/0. Each item gives up 20, and each gap is 30.
        val column = parent.getChildAdapterPosition(view) % spanCount
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        outRect.bottom = verticalSpacing
    }
}
