/*
 * Restricts a BarcodeView's scan area to a fixed band. The framing size is the full screen width
 * by 250 dp, and calculateFramingRect places that band 203 dp from the top with 65 dp side
 * margins. All dp values use the system display density.
 */
package co.jalmenix.jalmenix.pick_up

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.Size
import kotlin.math.roundToInt

class ScannerBarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarcodeView(context, attrs, defStyleAttr) {

    private fun Int.dpToPixels(): Int {
        // Example: at density 2.0, 250 dp gives 500 px.
        return (this * Resources.getSystem().displayMetrics.density).roundToInt()
    }

    override fun getFramingRectSize(): Size {
        return Size(Resources.getSystem().displayMetrics.widthPixels, 250.dpToPixels())
    }

    override fun calculateFramingRect(container: Rect?, surface: Rect?): Rect {
        // Each edge of the copy is then overwritten, so surface is unused and container's bounds
        // do not affect the position. Example: 1080 px wide at density 3.0 gives left 195, top
        // 609, right 885 and bottom 1359.
        val framingRect = Rect(container)
        val horizontalMargin = 65.dpToPixels()
        val topMargin = 203.dpToPixels()
        framingRect.left = horizontalMargin
        framingRect.top = topMargin // Apply the top margin
        framingRect.right = framingRectSize.width - horizontalMargin
        framingRect.bottom = framingRectSize.height + topMargin // Apply the top margin
        return framingRect
    }
}
