package co.jalmenix.jalmenix.custom_view.recycler.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R

/**
 * Swipe-left action for list rows (e.g. deleting a saved reply). Only rows for which canSwipe is
 * true can be swiped; onSwiped gets the row's position and returns whether the row is gone. When
 * it returns false the row springs back. A red background is drawn under the sliding row.
 */
class SwipeToActionCallback(
    context: Context,
    private var canSwipe: ((RecyclerView.ViewHolder) -> Boolean)?,
    private var onSwiped: ((Int) -> Boolean)?
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private var background: ColorDrawable? = ColorDrawable(ContextCompat.getColor(context, R.color.red_FF5252))

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (canSwipe?.invoke(viewHolder) == true) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val removed = onSwiped?.invoke(position) ?: false
        // A row that stays is redrawn in place, which slides it back.
        if (!removed) viewHolder.bindingAdapter?.notifyItemChanged(position)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        background?.apply {
            setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            draw(c)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /** Drops the callbacks and drawable when the list's view is destroyed. */
    fun release() {
        canSwipe = null
        onSwiped = null
        background = null
    }
}
