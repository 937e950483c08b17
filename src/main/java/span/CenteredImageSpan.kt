package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An ImageSpan that centers its drawable vertically on the text line.
 */
class CenteredImageSpan(b: Drawable) : ImageSpan(b) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        // Save and restore keep the translation from leaking into later drawing on this canvas.
        canvas.save()

        // font metrics of the line
        val fontMetricsInt = paint.fontMetricsInt
        val paintBottom = fontMetricsInt.descent
        val paintTop = fontMetricsInt.ascent

        // now align the image halfway between these two points
        val translateY = paintBottom - (paintBottom - paintTop) / 2 -
            (b.bounds.bottom - b.bounds.top) / 2

        // and translate the canvas to that position
        canvas.translate(x, (y + translateY).toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val drawable = drawable
        val rect = drawable.bounds
        if (fm != null) {
            val pfm = paint.fontMetricsInt
            val fontHeight = pfm.descent - pfm.ascent    // height of the font line
            val imgHeight = rect.bottom - rect.top        // height of the image

            // center the image on the middle of the font line
            val centerY = pfm.ascent + fontHeight / 2
            val newTop = centerY - imgHeight / 2
            val newBottom = centerY + imgHeight / 2
            // Rewrites all four metrics so the line height fits the image centred on the font
            // line, growing the line when the image is taller.
            fm.ascent = newTop
            fm.top = newTop
            fm.bottom = newBottom
            fm.descent = newBottom
        }

        // Span width is the drawable's right bound, which equals its width only when the left
        // bound is 0.
        return rect.right
    }
}
