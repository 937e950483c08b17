/*
 * Gives every item the same offsets on all four sides, read from mutable properties that can be
 * changed after construction.
 */
package app.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaddingItemDecoration(
    var left: Int,
    var top: Int,
    var right: Int,
    var bottom: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Properties are read on each call, so changes apply from the next offset pass on.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
        outRect.top = top
    }
}
