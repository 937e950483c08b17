/*
 * A title-plus-icon filter button made from an inflated ConstraintLayout. Construction runs in a
 * fixed order: defaults are set, XML attributes override them, then the layout is inflated and the
 * values are pushed into the two child views. The public setters then update both the stored field
 * and the view. They rely on the views bound during init.
 */
package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R
import com.sangcomz.fishbun.util.UiUtil

class FilterTitleIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var iconResource: Int
    private var title: String
    private var filterTextColor: Int
    private var textSize: Float
    private lateinit var icon: ImageView
    private lateinit var titleText: TextView
    /**
     * A sentinel meaning no text size was given. While textSize equals it, the layout's own text
     * size is left in place.
     */
    private val unsetTextSize = -1.0f

    /**
     * The fields must be filled before bindViews runs, because bindViews reads them to fill the
     * views. The attributes are read before inflation for the same reason.
     */
    init {
        iconResource = R.drawable.ic_arrow_down_gray_575a69_24px
        filterTextColor = 0
        title = ""
        textSize = unsetTextSize
        attrs?.let { readAttributes(it) }
        val view = View.inflate(context, R.layout.custom_filter_title_icon_button, this)
        bindViews(view)
    }

    private fun readAttributes(attrs: AttributeSet) {
        val typedArray =
            context?.theme?.obtainStyledAttributes(
                attrs,
                R.styleable.FilterTitleIconButton,
                0,
                0
            )
        typedArray?.apply {
            // Each attribute falls back to the current field value. An absent attribute therefore
            // keeps the default set in init.
            iconResource = getResourceId(R.styleable.FilterTitleIconButton_filterIcon, iconResource)
            // getDimension returns pixels, which is why bindViews applies this value with
            // COMPLEX_UNIT_PX.
            textSize = getDimension(R.styleable.FilterTitleIconButton_filterTextSize, textSize)
            title = getString(R.styleable.FilterTitleIconButton_filterTitle) ?: title
            // Read as a raw int, so a colour resource reference is not resolved here; without the
            // attribute the colour stays 0, and the layout's own text colour is kept.
            filterTextColor = getInt(R.styleable.FilterTitleIconButton_filterTextColor, filterTextColor)
        }?.recycle()
    }

    private fun bindViews(view: View) {
        icon = view.findViewById(R.id.filter_icon)
        titleText = view.findViewById(R.id.filter_title)

        icon.setImageResource(iconResource)
        titleText.text = title
        // A colour of 0 is treated as unset. A colour whose int value is 0 would also be skipped
        // here.
        if (filterTextColor != 0) {
            titleText.setTextColor(filterTextColor)
        }
        if (textSize != unsetTextSize) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    /**
     * Takes a colour resource id, resolves it to a colour int and applies it at once.
     */
    fun setFilterTextColor(@ColorRes color: Int) {
        filterTextColor = ContextCompat.getColor(context, color)
        titleText.setTextColor(filterTextColor)
    }

    fun setFilterTextSize(@DimenRes size: Int) {
        // The dimen id is turned into pixels by UiUtil.getDimension and applied as PX.
        textSize = UiUtil.getDimension(context, size).toFloat()
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Updates the stored icon and title and the two views together. A later read of the fields
     * matches what is shown.
     */
    fun setFilterTitleIcon(title: String, resIcon: Int) {
        this.iconResource = resIcon
        this.title = title
        icon.setImageResource(iconResource)
        titleText.text = this.title
    }

    /**
     * Only the icon gets the listener. Clicks on the title or the rest of the layout are not
     * routed to it.
     */
    fun setIconClickListener(clickListener: OnClickListener) {
        icon.setOnClickListener(clickListener)
    }
}
