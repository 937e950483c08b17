/*
 * A warning-style box with a title, an optional icon, an error line and a background that switches
 * between a plain state and an error state. Each constructor inflates the same layout, binds the
 * child views and reads the WarningView attributes into fields. The fields are applied to the
 * views only by render, showError and setTitle. showError and setTitle switch between the two
 * states: the error state shows defaultTitle with a red-bordered background, and setTitle shows
 * the given title with the configured background.
 */
package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R

class FormattedTextView : ConstraintLayout {

    /**
     * defaultTitle and its colour are shown by the default and error states. title and titleColor
     * are used by setTitle and render.
     */
    private var defaultTitle: String? = null
    private var defaultTitleColor: Int = 0
    private var title: String? = null
    private var titleColor: Int = 0
    /**
     * A value of -1 means unset for the icon, background and height. readAttributes and render
     * test against it.
     */
    private var iconResource: Int = -1
    private var backgroundHeight: Int = -1
    private var backgroundResource: Int = -1
    private var errorText: String = ""

    private lateinit var background: ConstraintLayout
    private lateinit var actionImage: AppCompatImageView
    private lateinit var titleView: AppCompatTextView
    private lateinit var errorView: AppCompatTextView
    private lateinit var errorGroup: Group

    /**
     * This constructor applies only the attribute defaults and does not render, so nothing is
     * drawn until setTitle or showError is called.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.custom_warning_view_status, this, true)

        // Each child view is bound right after inflation, before readAttributes or render run,
        // because both touch these views or their fields.
        background = findViewById<ConstraintLayout>(R.id.background)
        backgroundHeight = -1
        actionImage = findViewById<AppCompatImageView>(R.id.actionImageImageView)
        titleView = findViewById<AppCompatTextView>(R.id.titleAppCompatTextView)
        errorView = findViewById<AppCompatTextView>(R.id.errorAppCompatTextView)
        iconResource = -1
        backgroundResource = -1
        errorGroup = findViewById<Group>(R.id.errorGroup)
        errorText = ""
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_warning_view_status, this, true)

        background = findViewById<ConstraintLayout>(R.id.background)
        backgroundHeight = -1
        actionImage = findViewById<AppCompatImageView>(R.id.actionImageImageView)
        titleView = findViewById<AppCompatTextView>(R.id.titleAppCompatTextView)
        errorView = findViewById<AppCompatTextView>(R.id.errorAppCompatTextView)
        iconResource = -1
        backgroundResource = -1
        errorGroup = findViewById<Group>(R.id.errorGroup)
        errorText = ""

        readAttributes(attrs)
        render()
    }

    /**
     * Like the one-argument constructor, this one ends without calling render. Its attributes are
     * stored but not shown until a later setter runs.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.custom_warning_view_status, this, true)

        background = findViewById<ConstraintLayout>(R.id.background)
        backgroundHeight = -1
        actionImage = findViewById<AppCompatImageView>(R.id.actionImageImageView)
        titleView = findViewById<AppCompatTextView>(R.id.titleAppCompatTextView)
        errorView = findViewById<AppCompatTextView>(R.id.errorAppCompatTextView)
        iconResource = -1
        backgroundResource = -1
        errorGroup = findViewById<Group>(R.id.errorGroup)
        errorText = ""

        readAttributes(attrs)
    }

    private fun readAttributes(attributes: AttributeSet?) {
        // Both colours are set to black before any attribute is read. When an attribute is absent,
        // the getInt fallback keeps black.
        defaultTitleColor = ContextCompat.getColor(context, R.color.black)
        titleColor = ContextCompat.getColor(context, R.color.black)
        attributes?.let {
            val a = context.theme.obtainStyledAttributes(
                it,
                R.styleable.WarningView,
                0,
                0
            )

            defaultTitle = a.getString(R.styleable.WarningView_warningDefaultTitle)
            defaultTitleColor = a.getInt(R.styleable.WarningView_warningDefaultTitleColor, defaultTitleColor)
            title = a.getString(R.styleable.WarningView_warningTitle)
            titleColor = a.getInt(R.styleable.WarningView_warningTitleColor, titleColor)
            errorText = a.getString(R.styleable.WarningView_warningErrorText) ?: ""
            // An icon or background that is absent keeps -1. The height is read in pixels and is
            // -1 when absent.
            iconResource = a.getResourceId(R.styleable.WarningView_warningIcon, -1)
            backgroundResource = a.getResourceId(R.styleable.WarningView_warningBackground, -1)
            backgroundHeight = a.getDimensionPixelSize(R.styleable.WarningView_warningBackgroundHeight, -1)

            // The TypedArray is recycled once all the values are copied into fields, so no later
            // call reads from it.
            a.recycle()
        }

        // Runs even when attributes is null, so backgroundResource always ends up as a drawable id
        // and never -1.
        if (backgroundResource == -1) {
            backgroundResource = R.drawable.bg_gray_e9ebf1_corner_8dp
        }
    }

    private fun render() {
        titleView.text = title
        titleView.setTextColor(titleColor)
        // Only positive ids are applied, so the -1 "unset" value leaves the layout's own image.
        if (iconResource > 0) {
            actionImage.setImageResource(iconResource)
        }
        errorView.text = errorText
        // Only a positive height changes the layout params; -1 keeps the height from the layout.
        if (backgroundHeight > 0) {
            background.layoutParams.height = backgroundHeight
        }
        // showDefault runs last, so the view ends in the plain state with the error group hidden.
        // It also sets the title text to defaultTitle.
        showDefault()
    }

    /**
     * The error text itself is not set here; errorView shows whatever render last wrote from the
     * attributes.
     */
    fun showError() {
        background.setBackgroundResource(R.drawable.bg_gray_e9ebf1_corner_8dp_w_red_f80d38_border)
        titleView.text = defaultTitle
        titleView.setTextColor(defaultTitleColor)
        errorGroup.visibility = View.VISIBLE
    }

    private fun showDefault() {
        background.setBackgroundResource(backgroundResource)
        titleView.text = defaultTitle
        titleView.setTextColor(defaultTitleColor)
        errorGroup.visibility = View.GONE
    }

    /**
     * Stores the text as title and shows it in titleColor. It resets the background and hides the
     * error group, which clears an earlier showError.
     */
    fun setTitle(text: String) {
        title = text
        background.setBackgroundResource(backgroundResource)
        titleView.text = title
        titleView.setTextColor(titleColor)
        errorGroup.visibility = View.GONE
    }
}
