/*
 * Gives every item fixed offsets and draws the theme's listDivider drawable: once along the top of
 * the list and once inside the bottom edge of each attached child. getItemOffsets reads the four
 * mutable properties on each pass. onDraw draws nothing when there is no layout manager or no
 * divider; otherwise it hands off to drawDividers. drawDividers insets the divider horizontally by
 * left and right and clips to the padding when clipToPadding is set. It wraps its work in save and
 * restore.
 */
package app.recyclerview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import kotlin.math.roundToInt

class DividerItemDecoration(
    context: Context,
    var left: Int,
    var top: Int,
    var right: Int,
    var bottom: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * With space 16 this gives left 16, top 8, right 16, bottom 8, so neighbouring items sit 16
     * apart vertically; an odd value like 15 gives 7 above and below by integer division.
     */
    constructor(context: Context, space: Int) : this(context, space, space / 2, space, space / 2)

    private val attrs = intArrayOf(android.R.attr.listDivider)
    var divider: Drawable? = null

    private val bounds = Rect()

    var skipLastDivider: Boolean = false

    /**
     * divider stays null when the theme lacks listDivider, and then onDraw draws nothing. The
     * TypedArray is recycled once it has been read.
     */
    init {
        val a: TypedArray = context.obtainStyledAttributes(attrs)
        divider = a.getDrawable(0)
        if (divider == null) {
            AppLogger.log(
                DividerItemDecoration::class.java.name,
                "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. " +
                        "Please set that attribute all call setDrawable()"
            )
        }
        a.recycle()
    }

    /**
     * Every item gets the same offsets, whatever its position.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
        outRect.top = top
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (parent.layoutManager == null || divider == null) {
            return
        }
        drawDividers(c, parent)
    }

    fun drawDividers(canvas: Canvas, view: RecyclerView) {
        // The clip set below is undone by restore, so drawing after this decoration is not
        // clipped.
        canvas.save()
        val left: Int
        val right: Int
        if (view.clipToPadding) {
            left = view.paddingLeft + this.left
            right = view.width - view.paddingRight - this.right
            canvas.clipRect(
                left,
                view.paddingTop,
                right,
                view.height - view.paddingBottom
            )
        } else {
            left = 0 + this.left
            right = view.width - this.right
        }
        // divider along the top edge of the list
        val dividerHeight = divider?.intrinsicHeight ?: 0
        divider?.setBounds(left, 0, right, dividerHeight)
        divider?.draw(canvas)

        val childCount = view.childCount

        //draw the divider to outside bottom of each item
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            // The bounds include decoration offsets and margins, so the divider fills the last
            // dividerHeight pixels of the item's bottom offset. translationY keeps it moving with
            // animated items: bottom 200, translationY 3.4 and height 2 give 201..203.
            view.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - dividerHeight
            // This checks the last adapter item, not the last attached child view.
            if (skipLastDivider && view.getChildAdapterPosition(child) + 1 == view.adapter?.itemCount) continue
            divider?.setBounds(
                left,
                top,
                right,
                bottom
            )
            divider?.draw(canvas)
        }
        canvas.restore()
    }
}
