/*
 * Shows a single-line text cell that answers the same CalendarDayView calls as the day cell. Only
 * reset, highlight and select change its look: selecting gives white text on a rounded blue
 * drawable. dim and showToday do nothing, so those states leave the cell as it was.
 */
package co.jalmenix.jalmenix.custom_view.calendar.item

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.calendar2.CalendarDayView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.calendar.CalendarClickStatus
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import co.jalmenix.jalmenix.util.extensions.applyScaledTextSize

class YearMonthViewI : AppCompatTextView, CalendarDayView {
    override var index: Int = -1

    override var calendarDay: CalendarDay = CalendarDay()

    constructor(context: Context) : super(context) {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_16sp))
        // applyScaledTextSize runs after the fixed 16sp size, with the 8sp and 24sp dimensions as
        // arguments, so whatever it sets wins.
        applyScaledTextSize(R.dimen.text_size_8sp, R.dimen.text_size_24sp)

        val side = context.resources.getDimensionPixelOffset(R.dimen.dimen_6dp)
        val top = context.resources.getDimensionPixelOffset(R.dimen.dimen_7dp)
        setPadding(side, top, side, top)

        setLines(1)

        // Starts from black text with no background, the same state that reset restores.
        reset()
    }


    override fun reset() {
        setTextColor(ResourcesCompat.getColor(resources, R.color.black_1D2A44, null))
        background = null
    }

    override fun dim() {}

    override fun highlight() {
        setTextColor(ResourcesCompat.getColor(resources, R.color.blue_408FFF, null))
        background = null
    }

    override fun showToday() {}

    override fun select(calendarClickStatus: CalendarClickStatus) {
        setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        setBackgroundResource(R.drawable.bg_blue_408fff_corner_8dp)
    }
}
