/*
 * Styles a tag label from a style resource that sets the TagTextView attributes. loadStyle and
 * readAttributes store that style's resource ids in the private fields, and applyStyle then
 * resolves them into background, font, text size, color and padding, so a read must come before
 * applyStyle. The custom-style constructor and setCustomStyle load the style they are given. The
 * XML constructors read the default style when attrs is non-null, then apply, and skip both in
 * edit mode.
 */
package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import co.jalmenix.jalmenix.R

class TagTextView : AppCompatTextView {

    private var backgroundRes = R.drawable.bg_white_border_blue_corner_240

    /**
     * Null until setCustomStyle or the custom-style constructor sets it, so readAttributes,
     * reached only from the XML constructors, always falls back to the default style.
     */
    @StyleRes
    private var styleRes: Int? = null

    @ColorRes
    private var textColorRes: Int = R.color.blue_408FFF

    @DimenRes
    private var textSizeRes: Int = R.dimen.text_size_12sp

    /**
     * The padding fields hold dimension resource ids, not pixels; applyStyle converts them with
     * getDimensionPixelOffset.
     */
    @DimenRes
    private var paddingTop: Int = R.dimen.dimen_4dp

    @DimenRes
    private var paddingBottom: Int = R.dimen.dimen_4dp

    @DimenRes
    private var paddingStart: Int = R.dimen.dimen_8dp

    @DimenRes
    private var paddingEnd: Int = R.dimen.dimen_8dp

    /**
     * Nothing is read or applied, so the view keeps the plain text view look until setCustomStyle
     * is called.
     */
    constructor(context: Context) : super(context)

    private fun applyStyle() {
        background = AppCompatResources.getDrawable(context, backgroundRes)

        // A failure while loading the font is swallowed, leaving the previous typeface in place.
        runCatching {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
        }
        // getDimension already returns pixels, so the unit must be PX; with SP, a 12sp size at
        // scale 2 (24px) would be scaled again to 48.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSizeRes))
        setTextColor(
            ResourcesCompat.getColor(
                context.resources, textColorRes, null
            )
        )
        // getDimensionPixelOffset truncates: 8dp at density 1.33 gives 10.64, which is set as
        // 10px.
        setPadding(
            resources.getDimensionPixelOffset(paddingStart),
            resources.getDimensionPixelOffset(paddingTop),
            resources.getDimensionPixelOffset(paddingEnd),
            resources.getDimensionPixelOffset(paddingBottom)
        )
    }

    /**
     * Every field is overwritten by the new style, so an attribute it omits reverts to the
     * hardcoded default rather than to the previous value.
     */
    fun setCustomStyle(style: Int) {
        styleRes = style
        loadStyle(style)
        applyStyle()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Fall back to the default tag style when none was set
        val style = styleRes ?: R.style.TagBgYellowTextBrown12SP

        // Values are read from the resolved style; attrs only decide whether to read
        attrs?.let {
            val typedArray =
                context.theme.obtainStyledAttributes(style, R.styleable.TagTextView)
            backgroundRes = typedArray.getResourceId(
                R.styleable.TagTextView_tagBackground, R.drawable.bg_white_border_blue_corner_240
            )
            textSizeRes =
                typedArray.getResourceId(R.styleable.TagTextView_tagTextSize, R.dimen.text_size_12sp)
            textColorRes =
                typedArray.getResourceId(R.styleable.TagTextView_tagTextColor, R.color.blue_408FFF)
            // The paddings read the same attributes as loadStyle.
            paddingTop =
                typedArray.getResourceId(R.styleable.TagTextView_tagPaddingTop, R.dimen.dimen_4dp)
            paddingBottom =
                typedArray.getResourceId(R.styleable.TagTextView_tagPaddingBottom, R.dimen.dimen_4dp)
            paddingStart =
                typedArray.getResourceId(R.styleable.TagTextView_tagPaddingStart, R.dimen.dimen_8dp)
            paddingEnd =
                typedArray.getResourceId(R.styleable.TagTextView_tagPaddingEnd, R.dimen.dimen_8dp)
            typedArray.recycle()
        }
    }

    private fun loadStyle(style: Int) {
        // Reads from the style resource itself, not from XML attributes; each missing attribute
        // takes the default given beside it.
        val typedArray = context.theme.obtainStyledAttributes(style, R.styleable.TagTextView)
        backgroundRes = typedArray.getResourceId(
            R.styleable.TagTextView_tagBackground, R.drawable.bg_white_border_blue_corner_240
        )
        textSizeRes =
            typedArray.getResourceId(R.styleable.TagTextView_tagTextSize, R.dimen.text_size_12sp)
        textColorRes =
            typedArray.getResourceId(R.styleable.TagTextView_tagTextColor, R.color.blue_408FFF)
        paddingTop =
            typedArray.getResourceId(R.styleable.TagTextView_tagPaddingTop, R.dimen.dimen_4dp)
        paddingBottom =
            typedArray.getResourceId(R.styleable.TagTextView_tagPaddingBottom, R.dimen.dimen_4dp)
        paddingStart =
            typedArray.getResourceId(R.styleable.TagTextView_tagPaddingStart, R.dimen.dimen_8dp)
        paddingEnd =
            typedArray.getResourceId(R.styleable.TagTextView_tagPaddingEnd, R.dimen.dimen_8dp)
        typedArray.recycle()
    }

    constructor(context: Context, customStyle: Int) : super(context) {
        styleRes = customStyle
        loadStyle(customStyle)
        applyStyle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // In layout previews neither attributes nor styling are applied.
        if (isInEditMode) {
            return
        }
        readAttributes(attrs)
        applyStyle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        if (isInEditMode) {
            return
        }
        readAttributes(attrs)
        applyStyle()
    }
}
