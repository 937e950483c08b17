/*
 * A RecyclerView that can cap its own height: once maxHeight is set, onMeasure turns any taller
 * incoming height spec into an AT_MOST spec of maxHeight.
 */
package co.jalmenix.jalmenix.custom_view.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FixRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Int.MIN_VALUE means no cap.
     */
    var maxHeight = Int.MIN_VALUE
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        // For example, maxHeight 400 with an offered 800 measures as AT_MOST 400, while an offered
        // 300 passes through unchanged.
        if (maxHeight != Int.MIN_VALUE && maxHeight < MeasureSpec.getSize(heightSpec)) heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, heightSpec)
    }
}
