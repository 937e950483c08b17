package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R
import com.google.android.material.chip.Chip

/**
 * Tag chip drawn in one of the app's [ShowStyle]s; the closable styles report taps on the close
 * icon through [setTagChipCloseIconOnClickListener].
 */
class TagChip(context: Context, style: ShowStyle) : Chip(context) {

    /** Told when the close icon of the chip is tapped; the chip itself is passed as the view. */
    interface CloseClickListener {
        fun onClick(v: View)
    }

    /** The same close-icon listener under the name the tag flexbox uses. */
    interface CloseIconOnClickListener : CloseClickListener

    /** Fill, border, text colour and close icon of the chip. */
    enum class ShowStyle {
        FullBlueClose, BorderBlueClose, None,
        FullYellowCorner180, FullRedCorner180, FullPurpleCorner180, FullRedBorder2DpCorner180
    }

    init {
        // Without this the chip pads itself to the minimum touch target and looks larger than its content.
        setEnsureMinTouchTargetSize(false)
        setStyle(style)
    }

    fun setStyle(style: ShowStyle) {
        visibility = if (style == ShowStyle.None) View.GONE else View.VISIBLE
        isCloseIconVisible = style == ShowStyle.FullBlueClose || style == ShowStyle.BorderBlueClose
        setCloseIconResource(R.drawable.ic_clear_glyph_16px)
        if (style != ShowStyle.FullBlueClose && style != ShowStyle.BorderBlueClose) {
            chipCornerRadius = resources.displayMetrics.density * 180
        }
        when (style) {
            ShowStyle.FullBlueClose -> paint(R.color.jalmenix_blue, R.color.white, R.color.jalmenix_blue, 0f)
            ShowStyle.BorderBlueClose -> paint(R.color.white, R.color.blue_408FFF, R.color.blue_408FFF, 1f)
            ShowStyle.None -> paint(R.color.white, R.color.white, R.color.white, 0f)
            ShowStyle.FullYellowCorner180 -> paint(R.color.yellow_FFE97F, R.color.black_1D2A44, R.color.yellow_FFE97F, 0f)
            ShowStyle.FullRedCorner180 -> paint(R.color.red_F80D38, R.color.white, R.color.red_F80D38, 0f)
            ShowStyle.FullPurpleCorner180 -> paint(R.color.purple_5925dc, R.color.white, R.color.purple_5925dc, 0f)
            ShowStyle.FullRedBorder2DpCorner180 -> paint(R.color.white, R.color.red_F80D38, R.color.red_F80D38, 2f)
        }
    }

    private fun paint(@ColorRes fill: Int, @ColorRes content: Int, @ColorRes stroke: Int, strokeDp: Float) {
        chipBackgroundColor = ContextCompat.getColorStateList(context, fill)
        setTextColor(ContextCompat.getColor(context, content))
        setCloseIconTintResource(content)
        chipStrokeColor = ContextCompat.getColorStateList(context, stroke)
        chipStrokeWidth = resources.displayMetrics.density * strokeDp
    }

    /** Null removes the close-icon listener. */
    fun setTagChipCloseIconOnClickListener(listener: CloseClickListener?) {
        setOnCloseIconClickListener(listener?.let { l -> View.OnClickListener { l.onClick(this) } })
    }

    /** Taps on the chip body; null removes the listener. */
    fun setTagChipOnClickListener(listener: View.OnClickListener?) = setOnClickListener(listener)
}
