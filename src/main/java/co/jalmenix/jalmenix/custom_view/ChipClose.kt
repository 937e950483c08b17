/*
 * A Material Chip with a visible white close icon on a blue background. It also has setters that
 * restyle its background, text, close icon and stroke after it is built.
 */
package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import co.jalmenix.jalmenix.R

class ChipClose : Chip {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This block runs after whichever super constructor was called, so these settings replace any
     * chip style or close-icon values that came from XML attributes.
     */
    init {
        setTextAppearance(R.style.chipFontTxSize14ColorWhite)
        setCloseIconResource(R.drawable.ic_clear_glyph_16px)
        setCloseIconTintResource(R.color.white)
        // Stops the chip from being padded out to the minimum touch-target size, so it keeps its
        // drawn size.
        setEnsureMinTouchTargetSize(false)
        setCloseIconVisible(true)
        chipBackgroundColor =
            ContextCompat.getColorStateList(context, R.color.jalmenix_blue)
    }

    /**
     * Both arguments are resource ids: a colour-state-list or colour resource, and a text
     * appearance style.
     */
    fun setBackgroundColorAndTextAppearance(
        resBgColor: Int,
        resTextAppearance: Int
    ) {
        chipBackgroundColor =
            ContextCompat.getColorStateList(context, resBgColor)
        setTextAppearance(resTextAppearance)
    }

    /**
     * The size is applied directly to closeIconSize. The icon and tint are resource ids, set after
     * the size.
     */
    fun setCloseIcon(
        icon: Int,
        resIconColor: Int,
        size: Float
    ) {
        closeIconSize = size
        closeIconEndPadding
        setCloseIconResource(icon)
        setCloseIconTintResource(resIconColor)
    }

    fun setStroke(
        resStrokeColor: Int,
        strokeWidth: Float
    ) {
        // Width is in pixels; the colour argument is a colour resource id.
        setChipStrokeWidth(strokeWidth)
        chipStrokeColor =
            ContextCompat.getColorStateList(context, resStrokeColor)
    }
}
