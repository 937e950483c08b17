/*
 * Shows one weekday heading in the calendar grid as centered, smaller, grey text with no state of
 * its own.
 */
package co.jalmenix.jalmenix.custom_view.calendar.item

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import co.jalmenix.jalmenix.R

/**
 * Weekday title item view for the calendar grid
 */
class WeekDayView : AppCompatTextView {
    /**
     * All three constructors apply the same gravity, size and color, so a style change must be
     * made in all three.
     */
    constructor(context: Context) : super(context) {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_13sp))
        setTextColor(ResourcesCompat.getColor(resources, R.color.gray_575A69, null))
    }

    /**
     * Used when the view is inflated from XML. attrs are passed on, but the settings below
     * override any gravity, text size or color they set.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_13sp))
        setTextColor(ResourcesCompat.getColor(resources, R.color.gray_575A69, null))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    ) {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_13sp))
        setTextColor(ResourcesCompat.getColor(resources, R.color.gray_575A69, null))
    }
}
