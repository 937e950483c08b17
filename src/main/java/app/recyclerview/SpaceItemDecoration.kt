/*
 * Gives each item left, right and bottom offsets, and a top offset only to adapter position 0.
 * super clears outRect, so every other item gets top 0. top is only used as the default for
 * firstItemTop.
 */
package app.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration @JvmOverloads constructor(
    var left: Int,
    var top: Int,
    var right: Int,
    var bottom: Int,
    firstPositionTop: Int = -1,
) : RecyclerView.ItemDecoration() {
    constructor(space: Int) : this(space, space / 2, space, space / 2)

    /**
     * -1 means "use top": SpaceItemDecoration(16) gives firstItemTop 8, while passing 20 as
     * firstPositionTop gives 20. Because of this, -1 cannot be passed as an actual first-item
     * offset.
     */
    var firstItemTop: Int = if (firstPositionTop != -1) firstPositionTop else top
    var applyFirstTop = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
        // only the first item gets a top offset
        if (parent.getChildAdapterPosition(view) == 0) {
            // When applyFirstTop is false, the first item gets no top offset either.
            if (applyFirstTop) {
                outRect.top = firstItemTop
            } else {
                outRect.top = 0
            }
        }
    }
}
