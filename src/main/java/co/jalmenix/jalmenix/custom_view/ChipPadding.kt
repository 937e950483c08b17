/*
 * A Material Chip whose reported top and bottom padding come from a Rect rather than from the
 * view's own padding.
 */
package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.google.android.material.chip.Chip

class ChipPadding : Chip {

    /**
     * Only the padding constructor replaces this. The other constructors keep the empty Rect, so
     * top and bottom padding read as 0.
     */
    private var paddingRect: Rect = Rect()

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, padding: Rect) : super(context) {
        paddingRect = padding
    }

    /**
     * Only top and bottom are overridden; left and right padding still come from Chip.
     */
    override fun getPaddingBottom(): Int {
        return (paddingRect as Rect?)?.bottom ?: 0
    }

    override fun getPaddingTop(): Int {
        return (paddingRect as Rect?)?.top ?: 0
    }
}
