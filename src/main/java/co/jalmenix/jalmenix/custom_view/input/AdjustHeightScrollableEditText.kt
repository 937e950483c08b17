/*
 * Caps an edit text's laid-out height at a pixel value from a dimension resource: onLayout moves
 * the bottom edge up and sets maxHeight when the given bounds are taller.
 */
package co.jalmenix.jalmenix.custom_view.input

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatEditText

class AdjustHeightScrollableEditText : AppCompatEditText {
    private var fixHeight = 0

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        var newBottom = bottom
        // fixHeight starts at 0, so before setFixHeight any positive height is cut; fixHeight 120
        // with bounds 0..200 gives bottom 120.
        if (bottom - top > fixHeight) {
            newBottom = top + fixHeight
            maxHeight = fixHeight
        }
        super.onLayout(changed, left, top, right, newBottom)
    }

    fun setFixHeight(
        @DimenRes dimensionRes: Int,
    ) {
        fixHeight = context.resources.getDimensionPixelOffset(dimensionRes)
    }
}
