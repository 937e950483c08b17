/*
 * Draws a one-dp line at the bottom of a text view, inside the padding, in a color set at runtime.
 */
package co.jalmenix.jalmenix.custom_view.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R

class BottomLineText: AppCompatTextView {

    private val bottomLineRect = Rect()
    private val bottomLinePaint = Paint()

    /**
     * The value is a color resource id, which is turned into a color for the paint; null turns the
     * line off.
     */
    var bottomLineColor: Int? = null
        set(value) {
            field = value
            field?.let { color ->
                bottomLinePaint.color = ContextCompat.getColor(context, color)
            }
        }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (bottomLineColor != null) {
            // The rectangle is worked out on the first draw that finds it empty and reused after
            // that, so later size changes do not move it.
            if (bottomLineRect.isEmpty) {
                val bottom = height - paddingBottom
                bottomLineRect.set(
                    paddingStart,
                    bottom - resources.getDimensionPixelOffset(R.dimen.dimen_1dp),
                    width - paddingEnd,
                    bottom
                )
            }

            canvas.drawRect(bottomLineRect, bottomLinePaint)
        }
    }
}
