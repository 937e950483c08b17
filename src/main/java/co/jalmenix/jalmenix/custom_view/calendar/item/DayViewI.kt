/*
 * Draws one day cell of the calendar grid as centered text. Its look is driven by the grid's state
 * calls: reset, select, highlight, dim and showToday. Those calls set the text color and
 * background and keep a selected flag and a click status, which onDraw reads. When the cell is
 * selected, onDraw paints a rounded square centered in the cell. For a range start or end it first
 * fills a light band from the square's center to the right or left edge, so neighbouring cells
 * look joined.
 */
package co.jalmenix.jalmenix.custom_view.calendar.item

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.calendar2.CalendarDayView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.calendar.CalendarClickStatus
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay

/**
 * Calendar grid item showing a single day
 */
class DayViewI : AppCompatTextView, CalendarDayView {
    /**
     * Set only through selected(). While it is false, onDraw falls back to plain text drawing.
     */
    private var selected = false
    private var clickStatus: CalendarClickStatus = CalendarClickStatus.NONE
    private val path = Path()
    private val backgroundPaint = Paint()
    private val outlinePaint = Paint()
    private val roundRect = RectF()
    private val rangeRect = RectF()

    override var index: Int = -1

    override var calendarDay: CalendarDay = CalendarDay()
    /**
     * Clearing the selection also drops the click status, so a later onDraw draws no range band.
     */
    private fun selected(b: Boolean) {
        selected = b
        if (!b) {
            clickStatus = CalendarClickStatus.NONE
        }
    }

    constructor(context: Context) : super(context) {
        val background = context.let { ContextCompat.getColor(it, R.color.blue_eff6ff) }
        backgroundPaint.color = background
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.isAntiAlias = true

        val outline = context.let { ContextCompat.getColor(it, R.color.blue_408FFF) }
        outlinePaint.color = outline
        outlinePaint.style = Paint.Style.FILL
        outlinePaint.isAntiAlias = true

        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_16sp))
        setTextColor(ResourcesCompat.getColor(resources, R.color.black_1D2A44, null))
    }

    override fun reset() {
        selected(false)
        setTextColor(ResourcesCompat.getColor(resources, R.color.black_1D2A44, null))
        background = null
    }

    /**
     * The text turns white for the filled square drawn in onDraw, and clickStatus decides which
     * side gets the range band.
     */
    override fun select(calendarClickStatus: CalendarClickStatus) {
        selected(true)
        clickStatus = calendarClickStatus
        setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        background = null
    }

    override fun highlight() {
        setTextColor(ResourcesCompat.getColor(resources, R.color.blue_408FFF, null))
        background = null
    }

    override fun dim() {
        selected(false)
        setTextColor(ResourcesCompat.getColor(resources, R.color.gray_BBBFD3, null))
        background = null
    }

    /**
     * The light fill here is the view background, not the onDraw square, because selected is
     * false.
     */
    override fun showToday() {
        selected(false)
        setTextColor(ResourcesCompat.getColor(resources, R.color.black_1D2A44, null))
        setBackgroundResource(R.color.blue_eff6ff)
    }

    override fun onDraw(canvas: Canvas) {
        if (!selected) {
            super.onDraw(canvas)
            return
        }
        path.reset()
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val cornerSize = resources.getDimensionPixelOffset(R.dimen.dimen_8dp).toFloat()

        val cx = viewWidth
        val cy = viewHeight


        // d is the shorter side, so the square fits the cell. For example, a 120x80 cell gives
        // d=80, then dX=20 and dY=0 after halving.
        val d = if (cx > cy) cy else cx
        var dX = ( cx - d  ).clampNonNegative()
        var dY = ( cy - d ).clampNonNegative()

        dX /= 2.0f
        dY /= 2.0f

        backgroundPaint.color = ContextCompat.getColor(context,R.color.blue_eff6ff)

        roundRect.set(
                dX,
                dY,
                viewWidth - dX,
                viewHeight - dY
        )
        path.addRoundRect(roundRect, cornerSize, cornerSize, Path.Direction.CW)
        // The band is drawn before the square so the square covers its own half. START extends
        // right from the center and END extends left, both at the square's height.
        when (clickStatus) {
            CalendarClickStatus.START -> {
                rangeRect.set(roundRect.centerX(), dY, viewWidth, viewHeight - dY)
                canvas.drawRect(rangeRect, backgroundPaint)
            }
            CalendarClickStatus.END -> {
                rangeRect.set(0f, dY, roundRect.centerX(), viewHeight - dY)
                canvas.drawRect(rangeRect, backgroundPaint)
            }
            else -> {
            }
        }
        canvas.drawPath(path, outlinePaint)
        // The text is drawn last so it sits on top of the filled square.
        super.onDraw(canvas)
    }

    fun Float.clampNonNegative(): Float {
        if (this < 0.0f) {
            return 0.0f
        }
        return this
    }

}
