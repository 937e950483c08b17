/*
 * A button that toggles between two looks, the default and the selected, by swapping its
 * background drawable and text color. When isClickChangeStatus is true, a click flips the state
 * first. The click then always reports the resulting state through onSelectClick. setSelectedState
 * changes the state without calling that callback.
 */
package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import co.jalmenix.jalmenix.R
import androidx.core.content.ContextCompat

class SelectButton : AppCompatButton {

    /**
     * Tracked only by this class and never pushed to View's own selected state.
     */
    private var selected = false
    var onSelectClick: ((selectButton: SelectButton, isSelected: Boolean) -> Unit)? = null

    /**
     * Both colors start at 0 and are replaced from resources in initView.
     */
    @ColorInt
    var defaultTextColor: Int = 0

    @ColorInt
    var selectTextColor: Int = 0

    /**
     * Changing a drawable or color property takes effect only on the next applySelectStyle or
     * applyDefaultStyle call.
     */
    @DrawableRes
    var defaultBackgroundColorResource: Int = R.drawable.bg_gray_e9ebf1_corner_8dp

    @DrawableRes
    var selectBackgroundColorResource: Int = R.drawable.bg_blue_corner_8dp
    /**
     * When false, a click leaves the look unchanged and reports the current state.
     */
    var isClickChangeStatus = true

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    fun toggle() {
        selected = !selected
        if (selected) {
            applySelectStyle()
        } else {
            applyDefaultStyle()
        }
    }

    fun setSelectedState(isSelected: Boolean) {
        // Setting the state it already has does nothing.
        if (selected != isSelected) {
            selected = isSelected
            if (isSelected) {
                applySelectStyle()
            } else {
                applyDefaultStyle()
            }
        }
    }

    private fun initView(context: Context) {
        isAllCaps = false
        defaultTextColor = ContextCompat.getColor(context, R.color.black_1D2A44)
        selectTextColor = ContextCompat.getColor(context, R.color.white)
        applyDefaultStyle()
        selected = false
        setOnClickListener {
            if (isClickChangeStatus) {
                toggle()
            }
            // Receives the state after any toggle, for example true after the first click on a
            // fresh button.
            onSelectClick?.invoke(this, selected)
        }
    }

    fun applySelectStyle() {
        setBackgroundResource(selectBackgroundColorResource)
        setTextColor(selectTextColor)
    }

    fun applyDefaultStyle() {
        setBackgroundResource(defaultBackgroundColorResource)
        setTextColor(defaultTextColor)
    }
}
