/*
 * Lays out digitCount single-digit number fields as a horizontal chain of square cells and hands
 * their typing, backspace and focus events to an OtpUseLogicDomain object. The attribute
 * constructor reads the digit count and spacing, sizes the placeholder array, then builds and adds
 * the real fields. The logic object answers through OtpCallback by moving focus, rewriting a
 * field's digit and swapping backgrounds, and it reports the code's state to whatever listener is
 * set through callback. Cell height is derived once, on the first layout that yields a usable
 * width.
 */
package co.jalmenix.jalmenix.custom_view.otp

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.InsetDrawable
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import co.jalmenix.jalmenix.R
import listeners.OtpStateListener

/**
 * This custom view can be used to create otp view.
 * Number of editTexts can be specified by using the digitCount attribute
 */
class OTPView : ConstraintLayout {

    // Can be set by using the space attribute
    private var spacing: Int = 0

    // Number of digit fields to render
    private var digitCount: Int = 6

    // We need a callback for parent, that will be executed when the value changes
    var callback: OtpStateListener? = null
        set(value) {
            field = value
            // Passes the listener on to the logic object, which reports Idle, Fill or FillAndFocus
            // states to it.
            logic.listener = value
        }

    // Height of each field, computed once in onLayout
    private var itemHeight: Int = 0

    // Marker for a missing attribute value
    private val noValue = -1

    // Business logic, that will be executed on field actions(onValueChanged, onKeyDowned)
    private val logic by lazy {
        // Built on first use, which is in buildViews after readAttributes, so the digit count
        // passed here is the one from the layout attributes rather than the default.
        OtpUseLogicDomain(
        digitCount,
        object : OtpUseLogicDomain.OtpCallback {
            override fun onFocused(index: Int) {
                // Highlights the field that gained focus; onBlurred restores the plain background.
                editTexts[index].setBackgroundResource(
                    R.drawable.bg_gray_e9ebf1_border_blue_408fff_cfe3ff_2dp
                )
            }

            override fun onPrevious(index: Int) {
                editTexts[index].requestFocus()
            }

            override fun onNext(index: Int) {
                editTexts[index].requestFocus()
            }

            override fun onValueChanged(index: Int, value: UInt) {
                // setText re-enters this field's text watcher with the single digit, which stores
                // it again and moves focus to the next field.
                editTexts[index].setText(value.toString())
            }

            override fun onBlurred(index: Int) {
                editTexts[index].setBackgroundResource(R.drawable.bg_gray_e9ebf1_corner_8dp)
            }
        },
        )
    }

    // We will render <digitCount> number of editTexts
    private var editTexts: Array<SelectionAppCompatEditText> = Array(digitCount) {
        // These placeholders are never added to the layout; buildViews replaces each one and reads
        // only the ids of those not yet replaced.
        SelectionAppCompatEditText(context).apply {
            id = View.generateViewId()
            selectionToEnd = true
            maxEms = 1
            maxLines = 1
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
        // Keeps existing placeholders and creates any extra ones, so every index up to the new
        // digit count has an id before buildViews runs.
        editTexts = Array(digitCount) { index ->
            editTexts.getOrElse(index) {
                SelectionAppCompatEditText(context).apply { id = View.generateViewId() }
            }
        }
        buildViews()
    }

    // Public methods

    fun clear() {
        // The logic's text callback ignores empty text, so the stored digits stay set until
        // clearValues resets them; neither step notifies the listener.
        editTexts.forEach { editText -> editText.setText("") }
        logic.clearValues()
        requestFocusDelayed()
    }

    fun removeWatchers() {
        // Relies on the fields being the first digitCount children in order, as buildViews adds
        // them at those indices.
        repeat(digitCount) { index ->
            (getChildAt(index) as EditText).removeTextChangedListener(logic.watchers[index])
        }
    }

    fun hideKeyboard() {
        editTexts.forEach { editText ->
            if (editText.isFocused) {
                editText.clearFocus()
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // Uses the focused field's window token; fields without focus are skipped.
                imm?.hideSoftInputFromWindow(editText.windowToken, 0)
            }
        }
    }

    // Business logic
    private fun readAttributes(attributes: AttributeSet?) {
        if (attributes != null) {
            val finalAttributes =
                context.theme.obtainStyledAttributes(
                    attributes,
                    R.styleable.OTPView,
                    0,
                    0
                )
            // The space attribute defaults to the missing marker, so spacing stays 0 when it is
            // absent.
            finalAttributes.getInteger(R.styleable.OTPView_space, noValue).let { value ->
                if (value != noValue) {
                    spacing = value
                }
            }
            // A missing digitCount falls back to 6, and an explicit -1 leaves the current count
            // unchanged.
            finalAttributes.getInteger(R.styleable.OTPView_digitCount, 6).let { value ->
                if (value != noValue) {
                    digitCount = value
                }
            }
        }
    }

    // Here we compute the size of each field from the available width
    // If spacing is too big according to screen, we reduce it by TWENTY percentage as much as we can and compute the right width
    private fun computeItemWidth(right: Int, left: Int, density: Float): Int {
        // Spacing is scaled by density into pixels, and each cell gets an equal share of the width
        // left after digitCount minus 1 gaps. Example: 600 px, 6 fields, spacing 12, density 2
        // gives gaps of 24 and (600 - 120) / 6 = 80; 24 > 80 / 4 = 20, so it retries with density
        // 1.6: gaps 19.2, (600 - 96) / 6 = 84, 19.2 <= 21, result 84.
        val localSpacing = density * spacing
        val localWidth = ((right - left) - ((digitCount - 1) * localSpacing).toInt()) / digitCount
        return if (localSpacing > localWidth / 4) {
            computeItemWidth(right, left, density * 0.8f)
        } else {
            localWidth
        }
    }

    // We will render <digitCount> number of EditTexts inside the parent(this) View
    private fun buildViews() {
        val constraintSet = ConstraintSet()
        repeat(digitCount) { index ->
            val checkView = SelectionAppCompatEditText(context).apply {
                selectionToEnd = true
                id = View.generateViewId()
                // Width 0 lets the chain assign each cell's width, and the 1:1 ratio below makes
                // the height follow it.
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    // Index 0 anchors the chain's start and the last index its end. End links
                    // point at the next slot's placeholder id because that field is built on a
                    // later pass. Index 0 reads editTexts[1], so digitCount must be at least 2.
                    when (index) {
                        0 -> {
                            topToTop = this@OTPView.id
                            bottomToBottom = this@OTPView.id
                            startToStart = this@OTPView.id
                            endToStart = editTexts[1].id
                            horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE
                        }
                        digitCount - 1 -> {
                            topToTop = this@OTPView.id
                            bottomToBottom = this@OTPView.id
                            startToEnd = editTexts[index - 1].id
                            endToEnd = this@OTPView.id
                        }
                        else -> {
                            topToTop = this@OTPView.id
                            bottomToBottom = this@OTPView.id
                            startToEnd = editTexts[index - 1].id
                            endToStart = editTexts[index + 1].id
                        }
                    }
                    dimensionRatio = "1:1"
                }
                // The logic's focus and key listeners read this tag as the field index.
                tag = index
                // Each field gets its own watcher but shares the key and focus listeners, which
                // tell fields apart by tag.
                addTextChangedListener(logic.watchers[index])
                setOnKeyListener(logic.keyListener)
                onFocusChangeListener = logic.focusListener
            }
            with(checkView) {
                inputType = InputType.TYPE_CLASS_NUMBER
                gravity = Gravity.CENTER
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                // This clears the OTPView's own padding, not the field's, and repeats for every
                // field.
                this@OTPView.setPadding(0, 0, 0, 0)
                // Above a 1.2 font scale the text auto-sizes between 12 and 30 px in 2 px steps;
                // otherwise it uses a fixed dimension that getDimension has already converted to
                // pixels.
                if (this@OTPView.context.resources.configuration.fontScale > 1.2f) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        this,
                        12,
                        30,
                        2,
                        TypedValue.COMPLEX_UNIT_PX
                    )
                } else {
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this@OTPView.resources.getDimension(R.dimen.text_size_24sp)
                    )
                }

                // Taken from the system display metrics, not from this view's context resources.
                val density = Resources.getSystem().displayMetrics.density

                if (background is InsetDrawable) {
                    val insetDrawable = background as InsetDrawable
                    val insetPadding = -(5 * density).toInt()
                    background = InsetDrawable(insetDrawable.drawable!!, 0, 0, 0, insetPadding)
                }
                setBackgroundResource(R.drawable.bg_gray_e9ebf1_corner_8dp)
                isCursorVisible = false
            }
            editTexts[index] = checkView
            // Inserts at the field's own index without requesting a layout; removeWatchers depends
            // on this ordering.
            addViewInLayout(checkView, index, checkView.layoutParams, true)
        }
        // Cloned after all fields exist so it captures their layout params; the loop then links
        // each field's end to the next field's start by their real ids, replacing the placeholder
        // links.
        constraintSet.clone(this)
        for (i in 0 until digitCount - 1) {
            constraintSet.connect(
                editTexts[i].id,
                ConstraintLayout.LayoutParams.END,
                editTexts[i + 1].id,
                ConstraintLayout.LayoutParams.START,
                0
            )
        }
        constraintSet.applyTo(this)
    }

    // Runs the update hook
    fun refresh() {
        emptyHook()
    }

    // Hook that can be used for any update
    private fun emptyHook() {
    }

    private fun focusFirstField(view: OTPView) {
        view.editTexts[0].requestFocus()
        view.editTexts[0].requestFocusFromTouch()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view.editTexts[0], InputMethodManager.SHOW_IMPLICIT)
    }

    fun requestFocusDelayed() {
        // Focusing the first field and showing the keyboard run 500 ms later on this view's
        // message queue, not during the call.
        postDelayed({ focusFirstField(this@OTPView) }, 500) // Adjust the delay as needed
    }

    // Method to initialize heights of editText, And this will be done for once
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Computed on the first layout; a result of 0 is recomputed on the next pass. The value is
        // the cell width from computeItemWidth, applied as each cell's height.
        if (itemHeight == 0) {
            itemHeight = computeItemWidth(right, left, Resources.getSystem().displayMetrics.density)
        }
        editTexts.forEach { editText ->
            if (editText.maxHeight != itemHeight) {
                // Setting these requests another layout, so they are written only when they
                // differ, which keeps each layout pass from scheduling the next.
                editText.maxHeight = itemHeight
                editText.minHeight = itemHeight
            }
        }
    }
}
