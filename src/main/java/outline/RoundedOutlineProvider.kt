package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view (an avatar) to a rectangle with rounded corners of [radius] pixels; a radius of the
 * view's size makes it a circle.
 */
class RoundedOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        // Callers only set the provider, so the view is told here to clip to it.
        view.clipToOutline = true
    }
}
