package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the same four offsets. With [isIncludeEdge] false the list's edges get none:
 * the first item has no top offset and the last no bottom offset, so the spacing only falls
 * between items.
 */
class SpacingItemDecoration(
    var left: Int,
    var top: Int,
    var right: Int,
    var bottom: Int,
) : RecyclerView.ItemDecoration() {
    var isIncludeEdge: Boolean = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        outRect.left = left
        outRect.right = right
        outRect.top = if (!isIncludeEdge && position == 0) 0 else top
        outRect.bottom = if (!isIncludeEdge && position == last) 0 else bottom
    }
}
