/*
 * Extension helpers that rebuild a TextView's text as spannable content: swapping a marker
 * substring for a drawable, prefixing text with an image, measuring text, setting up uniform
 * auto-sizing from the font scale, and joining coloured pieces. The image helpers all follow one
 * flow. They copy the current text into a SpannableStringBuilder, mutate and size the drawable,
 * cover the marker's first occurrence with a CenteredImageSpan, and set the result back as
 * spannable text.
 */
package co.jalmenix.jalmenix.util.extensions

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import co.jalmenix.jalmenix.R
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import span.CenteredImageSpan

/**
 * The marker must occur in the current text, because only its first index is used. An empty marker
 * resolves to index 0, so the span covers the first character.
 */
fun TextView.insertDrawableAt(atText: String, drawable: Drawable, width: Int, height: Int) {
    val str = SpannableStringBuilder(text)
    drawable.mutate()
    drawable.setBounds(0, 0, width, height)
    str.setSpan(
        CenteredImageSpan(drawable),
        text.indexOf(atText),
        text.indexOf(atText) + if (atText.isEmpty()) 1 else atText.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    setText(str, TextView.BufferType.SPANNABLE)
}

fun TextView.insertDrawableResAt(
    atText: String,
    @DrawableRes drawableRes: Int,
    width: Int,
    height: Int
) {
    // Load drawable according to size.
    val str = SpannableStringBuilder(text)
    // If the resource cannot be loaded, the method returns early and the text is left unchanged.
    val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
    drawable.mutate()
    drawable.setBounds(0, 0, width, height)
    str.setSpan(
        CenteredImageSpan(drawable),
        text.indexOf(atText),
        text.indexOf(atText) + if (atText.isEmpty()) 1 else atText.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    setText(str, TextView.BufferType.SPANNABLE)
}

fun TextView.setTextWithAtPrefix(text: String, @DrawableRes drawableRes: Int, width: Int, height: Int) {
    // For text "Ana" this becomes "@$ Ana". The span then covers the two marker characters at 0..2
    // and keeps the space between the image and the text. If the drawable fails to load, the
    // literal marker stays visible.
    this.text = "@$ $text"
    val str = SpannableStringBuilder(getText())
    // Load drawable according to size.
    val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
    drawable.mutate()
    drawable.setBounds(0, 0, width, height)
    str.setSpan(
        CenteredImageSpan(drawable),
        this.text.indexOf("@$"),
        this.text.indexOf("@$") + if ("@$".isEmpty()) 1 else "@$".length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    setText(str, TextView.BufferType.SPANNABLE)
}

/**
 * Shows [text] with [drawable] in front of it, sized [width] x [height] pixels (as
 * setTextWithAtPrefix does with a drawable resource).
 */
fun TextView.setImageAndText(text: String, drawable: Drawable, width: Int, height: Int) {
    this.text = "@$ $text"
    insertDrawableAt("@$", drawable, width, height)
}

/**
 * Measures with this view's paint, so the result reflects the view's current text size and
 * typeface.
 */
fun TextView.getTextBounds(text: String): Rect {
    val rect = Rect()
    paint.getTextBounds(text, 0, text.length, rect)
    return rect
}

fun TextView.applyScaledTextSize(
    @DimenRes min: Int = R.dimen.text_size_8sp,
    @DimenRes max: Int = R.dimen.text_size_12sp,
    @DimenRes granularity: Int = R.dimen.text_size_2sp
) {
    // Dimensions are read in pixels and truncated to Int to match COMPLEX_UNIT_PX. Nothing is
    // configured at a font scale of 1 or less. With a positive max the first branch is taken: for
    // example, scale 1.3 and max 36px give 46.8 > 36, so auto-size runs from min to max px.
    val scaleValue = context.resources.configuration.fontScale
    val maxInt = this.resources.getDimension(max).toInt()
    val minInt = this.resources.getDimension(min).toInt()
    val granularityInt = this.resources.getDimension(granularity).toInt()

    if (scaleValue > 1f) {
        if (scaleValue * maxInt > maxInt) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, minInt, maxInt, granularityInt, TypedValue.COMPLEX_UNIT_PX
            )
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                minInt,
                (scaleValue * maxInt).toInt(),
                granularityInt,
                TypedValue.COMPLEX_UNIT_PX
            )
        }
    }
}

/**
 * Each piece gets its own ForegroundColorSpan over its whole length, and pieces are appended in
 * list order. An empty list clears the text. EXCLUSIVE_EXCLUSIVE keeps each colour from spreading
 * onto text appended after it.
 */
fun TextView.setColoredTexts(spiltTextColorList: List<TextViewSpiltTextColor>) {
    val spannableBuilder = SpannableStringBuilder()
    spiltTextColorList.forEach {
        val span = SpannableString(it.spanText)
        span.setSpan(
            ForegroundColorSpan(it.foregroundColor),
            0,
            span.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableBuilder.append(span)
    }
    text = spannableBuilder
}

/**
 * Forwards the arguments, in the same order, to setColoredTexts.
 */
fun TextView.setColoredTextsVarargs(vararg spiltTextColorList: TextViewSpiltTextColor) {
    setColoredTexts(spiltTextColorList.asList())
}
