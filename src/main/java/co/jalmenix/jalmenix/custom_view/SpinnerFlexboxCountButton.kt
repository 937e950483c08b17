/*
 * Compound button that inflates its layout into itself and shows either a hint or a row with the
 * first chosen value and a "+N" count. Every constructor inflates first. The two constructors with
 * attributes then read XML values into the resource fields, and refreshViews applies them last, so
 * attribute values replace the defaults before anything is drawn. Later calls to setData switch
 * between the empty and filled looks using backgroundRes and filledBackgroundRes.
 */
package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.CustomSpinnerFlexboxCountButtonBinding

class SpinnerFlexboxCountButton : ConstraintLayout {

    lateinit var binding: CustomSpinnerFlexboxCountButtonBinding

    @DrawableRes
    var backgroundRes: Int = R.drawable.bg_gray_e9ebf1_corner_8dp
    /**
     * Despite the name this holds a resolved color value, not a resource id. Property initializers
     * run after super(), so context is already available here.
     */
    var textColorRes: Int = ContextCompat.getColor(context, R.color.gray_808080)

    /**
     * Used only by the non-empty branch of setData; no XML attribute sets it.
     */
    @DrawableRes
    var filledBackgroundRes: Int = R.drawable.bg_corner_8dp_bbbfd3_border_f9fbfd

    @DrawableRes
    var iconRes: Int = R.drawable.ic_arrow_right_stroke_svg

    constructor(context: Context) : super(context) {
        binding = CustomSpinnerFlexboxCountButtonBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        refreshViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CustomSpinnerFlexboxCountButtonBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        readAttributes(attrs)
        refreshViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        binding = CustomSpinnerFlexboxCountButtonBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        readAttributes(attrs)
        refreshViews()
    }

    /**
     * With null attrs nothing changes, so the fields keep their initializer defaults; the hint
     * text is set only here, from the spinnerHint attribute.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedValues =
                context.theme?.obtainStyledAttributes(it, R.styleable.SpinnerFlexboxButton, 0, 0)

            val hint = typedValues?.getString(R.styleable.SpinnerFlexboxButton_spinnerHint)
            // The background is read as a resource id, so the stored value is used as a drawable
            // id.
            backgroundRes = typedValues?.getResourceId(
                R.styleable.SpinnerFlexboxButton_spinnerBackground,
                R.drawable.bg_gray_e9ebf1_corner_8dp
            ) ?: R.drawable.bg_gray_e9ebf1_corner_8dp
            binding.hintTextView.text = hint

            // -1 marks a missing attribute; both branches turn the id into a color value, which
            // refreshViews passes straight to setTextColor.
            textColorRes =
                typedValues?.getResourceId(R.styleable.SpinnerFlexboxButton_spinnerTextColor, -1)
                    ?: -1
            if (textColorRes == -1) {
                textColorRes = ContextCompat.getColor(context, R.color.gray_808080)
            } else {
                textColorRes = ContextCompat.getColor(context, textColorRes)
            }

            iconRes =
                typedValues?.getResourceId(R.styleable.SpinnerFlexboxButton_spinnerIcon, -1)
                    ?: -1
            if (iconRes == -1) {
                iconRes = R.drawable.ic_arrow_right_stroke_svg
            }

            // Recycled only after every read, since the array must not be used afterwards.
            typedValues?.recycle()
        }
    }

    private fun refreshViews() {
        binding.root.setBackgroundResource(backgroundRes)
        // Without attrs textColorRes keeps its gray default color.
        binding.hintTextView.setTextColor(textColorRes)
        binding.appCompatImageView.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
    }

    /**
     * Example: ["A","B","C"] shows "A" with "+2" on the filled background; ["A"] hides the count;
     * an empty array shows the hint and restores backgroundRes.
     */
    fun setData(data: Array<String>) {
        if (data.isEmpty()) {
            binding.countTextView.visibility = View.GONE
            binding.countTextView.visibility = View.GONE
            binding.root.setBackgroundResource(backgroundRes)
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            binding.flexboxLayout.visibility = View.INVISIBLE
            binding.hintTextView.visibility = View.VISIBLE
        } else {
            binding.firstTextView.text = data.first()
            // Made visible here, then hidden again below when there is only one item.
            binding.countTextView.visibility = View.VISIBLE
            binding.hintTextView.visibility = View.GONE
            binding.flexboxLayout.visibility = View.VISIBLE

            if (data.size > 1) {
                binding.countTextView.visibility = View.VISIBLE
                binding.countTextView.text = "+${data.size - 1}"
            } else binding.countTextView.visibility = View.GONE

            binding.root.setBackgroundResource(filledBackgroundRes)
        }
    }

}
