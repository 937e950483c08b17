/*
 * Checkbox whose button is replaced in every constructor by a state list of an unchecked and a
 * checked tick icon. Each icon is inset on the right by the dimen_8dp value to leave a gap before
 * the label, and any button set in XML is overridden. The minimum height is reported as zero.
 */
package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R

class TickCheckBox : AppCompatCheckBox {
    constructor(context: Context) : super(context) {
        applyCheckDrawable(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyCheckDrawable(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyCheckDrawable(context)
    }

    private fun buildStateDrawable(
        context: Context,
        @DrawableRes uncheckedRes: Int,
        @DrawableRes checkedRes: Int,
        @DimenRes paddingRightRes: Int
    ): StateListDrawable {
        // Wrapping the icon in a one-layer LayerDrawable is what allows a right inset;
        // setLayerInset takes index, left, top, right, bottom.
        val uncheckedDrawable = LayerDrawable(arrayOf<Drawable?>(ContextCompat.getDrawable(context, uncheckedRes)))
        uncheckedDrawable.setLayerInset(0, 0, 0, resources.getDimensionPixelSize(paddingRightRes), 0)

        val checkedDrawable = LayerDrawable(arrayOf<Drawable?>(ContextCompat.getDrawable(context, checkedRes)))
        checkedDrawable.setLayerInset(0, 0, 0, resources.getDimensionPixelSize(paddingRightRes), 0)

        val buttonDrawable = StateListDrawable()
        // A negated state matches when unchecked. The two entries are complementary, so their
        // order does not change which one is drawn.
        buttonDrawable.addState(intArrayOf(-android.R.attr.state_checked), uncheckedDrawable)
        buttonDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        return buttonDrawable
    }

    private fun applyCheckDrawable(context: Context) {
        setButtonDrawable(
            buildStateDrawable(
                context, R.drawable.ic_checked_normal_gray_bbbfd3, R.drawable.ic_checked_box_blue_408fff,
                R.dimen.dimen_8dp
            )
        )
    }

    /**
     * Zero removes the floor that View derives from minHeight and the background, so the measured
     * height follows the content.
     */
    override fun getSuggestedMinimumHeight(): Int {
        return 0
    }

}
