/*
 * Builds a spinner-style row from a layout holding a label, an error icon and message, an optional
 * icon and a background view, and switches it among normal, default, disabled-hint and error
 * looks. Each constructor inflates the layout, binds the child views, reads XML attributes,
 * applies the normal look, then shows the attribute text and error message. The fields
 * defaultText, defaultTextColor and imageResId are shared state: their setters store values
 * without redrawing, and setText and applyNormalState read them later. State methods change only
 * visibility, background and color, so callers set the look and the text separately.
 */
package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R

class SpinnerButtonStatus : ConstraintLayout {

    private lateinit var spinnerAppCompatTextView: AppCompatTextView

    private lateinit var spinnerErrorImageView: AppCompatImageView

    private lateinit var errorAppCompatTextView: AppCompatTextView

    private lateinit var iconAppCompatImageView: AppCompatImageView

    private lateinit var backgroundView: View

    private var defaultText: String? = null
    private var text: String? = null
    private var errorText: String = ""
    private var defaultTextColor: Int = 0
    private var textColor: Int = 0
    private var imageResId: Int = 0

    constructor(context: Context) : super(context) {
        // bindViews must run before loadAttributes, which sets the hint color on the bound label;
        // setText runs after applyNormalState so its color wins.
        val rootView = inflate(context, R.layout.custom_spinner_button_status, this)
        bindViews(rootView)
        loadAttributes(null)
        applyNormalState()
        setText(text)
        setErrorText(errorText)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = inflate(context, R.layout.custom_spinner_button_status, this)
        bindViews(view)
        loadAttributes(attrs)
        applyNormalState()
        setText(text)
        setErrorText(errorText)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = inflate(context, R.layout.custom_spinner_button_status, this)
        bindViews(view)
        loadAttributes(attrs)
        applyNormalState()
        setText(text)
        setErrorText(errorText)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        // Black stays as the fallback when attrs is null or an attribute is missing.
        defaultTextColor = ContextCompat.getColor(context, R.color.black)
        textColor = ContextCompat.getColor(context, R.color.black)

        if (attrs != null) {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.SpinnerButtonStatus, 0, 0)
            defaultText = typedArray.getString(R.styleable.SpinnerButtonStatus_spinnerDefaultText)
            defaultTextColor = typedArray.getInt(R.styleable.SpinnerButtonStatus_spinnerDefaultTextColor, defaultTextColor)

            text = typedArray.getString(R.styleable.SpinnerButtonStatus_spinnerText)
            textColor = typedArray.getInt(R.styleable.SpinnerButtonStatus_spinnerDefaultTextColor, textColor)

            // A missing attribute becomes an empty string, so setErrorText never receives null.
            errorText = typedArray.getString(R.styleable.SpinnerButtonStatus_spinnerErrorText).orEmpty()

            typedArray.recycle()
        }

        spinnerAppCompatTextView.setHintTextColor(ContextCompat.getColor(context, R.color.gray_808080))
    }

    private fun bindViews(view: View) {
        spinnerAppCompatTextView = view.findViewById(R.id.spinnerAppCompatTextView)
        spinnerErrorImageView = view.findViewById(R.id.spinnerErrorImageView)
        errorAppCompatTextView = view.findViewById(R.id.textViewPhoneWarningAddCustomerAppCompatTextView)
        iconAppCompatImageView = view.findViewById(R.id.iconAppCompatImageView)
        backgroundView = view.findViewById(R.id.backgroundView)
    }

    /**
     * Returns true when no default text is set; otherwise compares it with the shown label, e.g.
     * default "Select" and label "Select" gives true.
     */
    fun isTextDefault(): Boolean {
        return defaultText?.let {
            it == spinnerAppCompatTextView.text.toString()
        } ?: true
    }

    /**
     * Hides the error icon, error message and optional icon, and grays the label. A later setText
     * call shows the icon again if imageResId is non-zero.
     */
    fun setDefaultState() {
        spinnerErrorImageView.visibility = View.GONE
        errorAppCompatTextView.visibility = View.GONE
        iconAppCompatImageView.visibility = View.GONE
        backgroundView.setBackgroundResource(R.drawable.bg_spinner_cccccc)
        spinnerAppCompatTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_AFAFAF))
    }

    /**
     * Leaves the label text and color as they are and always hides the optional icon, so the error
     * icon is never shown alongside it.
     */
    fun setErrorState() {
        spinnerErrorImageView.visibility = View.VISIBLE
        errorAppCompatTextView.visibility = View.VISIBLE
        iconAppCompatImageView.visibility = View.GONE
        backgroundView.setBackgroundResource(R.drawable.bg_spinner_error)
    }

    /**
     * The default argument is read at call time, so it picks up any color stored earlier by
     * setDefaultTextColor. The icon's visibility is not changed here.
     */
    fun applyNormalState(textColor: Int = defaultTextColor) {
        spinnerErrorImageView.visibility = View.GONE
        errorAppCompatTextView.visibility = View.GONE
        backgroundView.setBackgroundResource(R.drawable.bg_spinner)
        spinnerAppCompatTextView.setTextColor(textColor)
    }

    /**
     * Only stores the value. It shows up on the next setText(null) and changes the result of
     * isTextDefault.
     */
    fun setDefaultText(text: String) {
        defaultText = text
    }

    /**
     * Only stores the color, which applyNormalState() and setText(null) use later.
     */
    fun setDefaultTextColor(color: Int) {
        defaultTextColor = color
    }

    fun setErrorText(error: String) {
        errorAppCompatTextView.text = error
    }

    fun setHint(hint: String) {
        spinnerAppCompatTextView.hint = hint
        spinnerAppCompatTextView.setHintTextColor(ContextCompat.getColor(context, R.color.gray_808080))
    }

    /**
     * Gives the same gray look as setDefaultState, but grays the hint instead of the label text.
     */
    fun setHintDisabled(hint: String) {
        spinnerErrorImageView.visibility = View.GONE
        errorAppCompatTextView.visibility = View.GONE
        iconAppCompatImageView.visibility = View.GONE
        spinnerAppCompatTextView.hint = hint
        spinnerAppCompatTextView.setHintTextColor(ContextCompat.getColor(context, R.color.gray_AFAFAF))
        backgroundView.setBackgroundResource(R.drawable.bg_spinner_cccccc)
    }

    fun setImageView(imageId: Int?) {
        if (imageId == null) {
            imageResId = 0
        } else {
            imageResId = imageId
            iconAppCompatImageView.setImageResource(imageId)
        }

        // A null or 0 id hides the icon; any other id shows it.
        if (imageResId == 0) {
            iconAppCompatImageView.visibility = View.GONE
        } else {
            iconAppCompatImageView.visibility = View.VISIBLE
        }
    }

    fun setSpinnerAppCompatTextViewOnclick(onClickListener: View.OnClickListener?) {
        spinnerAppCompatTextView.setOnClickListener(onClickListener)
    }

    fun setSpinnerClickable(b: Boolean) {
        spinnerAppCompatTextView.isClickable = b
    }

    /**
     * A null text shows defaultText in defaultTextColor. Any other text is shown in black,
     * whatever defaultTextColor holds.
     */
    fun setText(text: String?) {
        if (text == null) {
            spinnerAppCompatTextView.text = defaultText
            spinnerAppCompatTextView.setTextColor(defaultTextColor)
        } else {
            spinnerAppCompatTextView.text = text
            spinnerAppCompatTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        // Restores the icon from imageResId, which undoes any hiding done by setDefaultState,
        // setErrorState or setHintDisabled.
        if (imageResId != 0) {
            iconAppCompatImageView.visibility = View.VISIBLE
        } else {
            iconAppCompatImageView.visibility = View.GONE
        }
    }
}
