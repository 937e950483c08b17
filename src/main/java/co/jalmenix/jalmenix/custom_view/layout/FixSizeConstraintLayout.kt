/*
 * A ConstraintLayout that caps its laid-out height at fixHeight pixels, moving the bottom edge up
 * and setting a max height once the given bounds are taller.
 */
package co.jalmenix.jalmenix.custom_view.layout

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout

class FixSizeConstraintLayout : ConstraintLayout {

    var fixHeight: Int = 0
        set(@DimenRes value) {
            // The setter takes a dimension resource id, not pixels, and stores its pixel offset,
            // so reads return pixels.
            field = context.resources.getDimensionPixelOffset(value)
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 呼叫前需要，需要先有 measure 過，否則會抓不到準確的 height
     */
    fun isTallerThanFixHeight(): Boolean {
        return height > fixHeight
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val newBottom: Int =
                if (bottom - top > fixHeight) {
                    setMaxHeight(fixHeight)
                    top + fixHeight
                } else {
                    bottom
                }
        super.onLayout(changed, left, top, right, newBottom)
    }
}
