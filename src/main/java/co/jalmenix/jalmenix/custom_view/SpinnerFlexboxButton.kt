/*
 * A form field that shows a hint when nothing is picked and, once items are set, a wrap-around row
 * of removable chips, one chip per map entry. setItems rebuilds the chips from a key-to-data map
 * and tags each chip with its key. A tap on a chip body or its close icon goes to
 * handleChipRemoveClick, which either hands the chip's position and key to removeChipListener or
 * removes the chip itself. Each removed key is pushed through removeDataIndexLiveData, and the
 * view returns to its hint state when the map empties. release detaches everything and nulls the
 * binding, so it has to be the last call.
 */
package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.CustomSpinnerFlexboxButtonBinding
import com.google.android.flexbox.FlexboxLayout

class SpinnerFlexboxButton : ConstraintLayout {
    private var noSelectImageTint = ColorStateList.valueOf(0)
    private var selectImageTint = ColorStateList.valueOf(0)
    @ColorInt
    var noSelectTextColor: Int = 0
    @ColorInt
    var selectTextColor: Int = 0

    /**
     * First parameter: index in flexboxLayout
     * Second parameter: key in items map
     * When set, it handles the chip click instead of removing the item.
     * */
    var removeChipListener : ((Int, Int) -> Boolean)? = null

    /**
     * Consulted only when setItems receives an empty map. A null message resource shows no text,
     * and isErrorBackgroundEnabled decides whether the red-bordered background is drawn.
     */
    interface ErrorStateHandler {
        @StringRes
        fun getErrorMessageRes(): Int?

        val isErrorBackgroundEnabled: Boolean
    }

    var errorStateHandler: ErrorStateHandler? = null

    data class SpinnerFlexboxButtonData<T>(val title: String, val anyData: T)

    /**
     * Property initializers run before the secondary constructor bodies, so the layout is already
     * inflated and attached when applyAttributes and resetBackground use it.
     */
    private var binding: CustomSpinnerFlexboxButtonBinding? =
        CustomSpinnerFlexboxButtonBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    @DrawableRes
    private var backgroundResId = R.drawable.bg_gray_e9ebf1_corner_8dp
    @DrawableRes
    private var selectBackgroundResId = R.drawable.bg_corner_8dp_bbbfd3_border_f9fbfd

    constructor(context: Context) : super(context) {
        resetBackground()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
        resetBackground()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
        resetBackground()
    }

    /**
     * Keys are the ones the caller passed to setItems and are also stored as chip tags. A
     * LinkedHashMap keeps insertion order, so chips appear in the order of the supplied map.
     */
    private var items: MutableMap<Int, SpinnerFlexboxButtonData<*>> = mutableMapOf()

    private var mutableRemoveDataIndex: MutableLiveData<Int>? = MutableLiveData<Int>()
    val removeDataIndexLiveData: LiveData<Int> = mutableRemoveDataIndex!!

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // The two zero arguments mean no default style attribute or style resource; values
            // come only from the XML attributes and the theme.
            val typedArray = context?.theme?.obtainStyledAttributes(
                it,
                R.styleable.SpinnerFlexboxButton,
                0,
                0
            )
            val title = typedArray?.getString(R.styleable.SpinnerFlexboxButton_spinnerHint)
            //將 button 底圖改色
            backgroundResId = typedArray?.getResourceId(
                R.styleable.SpinnerFlexboxButton_spinnerBackground, R.drawable.bg_gray_e9ebf1_corner_8dp
            ) ?: R.drawable.bg_gray_e9ebf1_corner_8dp
            binding!!.hintTextView.text = title
            //將 image tint 改色
            noSelectImageTint = typedArray?.getResourceId(
                R.styleable.SpinnerFlexboxButton_noSelectImageTint, -1
            )?.takeIf { it != -1 }?.let {
                ColorStateList.valueOf(ContextCompat.getColor(context, it))
            } ?: ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_CCCCCC))

            noSelectTextColor = typedArray?.getResourceId(
                R.styleable.SpinnerFlexboxButton_noSelectTextColor, -1
            )?.takeIf { it != -1 }?.let {
                ContextCompat.getColor(context, it)
            } ?: ContextCompat.getColor(context, R.color.gray_AFAFAF)

            //將 image tint 改色
            selectImageTint = typedArray?.getResourceId(
                R.styleable.SpinnerFlexboxButton_selectImageTint, -1
            )?.takeIf { it != -1 }?.let { resId ->
                ColorStateList.valueOf(ContextCompat.getColor(context, resId))
            } ?: ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))
            selectTextColor = typedArray?.getResourceId(
                R.styleable.SpinnerFlexboxButton_spinnerTextColor, -1
            )?.takeIf { it != -1 }?.let {
                ContextCompat.getColor(context, it)
            } ?: ContextCompat.getColor(context, R.color.gray_808080)
            // The typed array must be recycled after the last read; every value above has already
            // been copied out of it.
            typedArray?.recycle()
        }
    }

    private fun resetBackground() {
        binding!!.backgroundView.setBackgroundResource(backgroundResId)
    }

    fun showSelectedState() {
        // INVISIBLE rather than GONE keeps the hint's space in the layout, so the field does not
        // change height when switching states.
        binding?.hintTextView?.visibility = View.INVISIBLE
        binding?.selectFlexboxLayout?.visibility = View.VISIBLE
        binding?.backgroundView?.setBackgroundResource(selectBackgroundResId)
        // Selecting hides any error message that was shown while the field was empty.
        binding?.errorGroup?.visibility = View.GONE
    }

    private fun removeChip(view: View) {
        val key = view.tag as Int
        items.remove(key)
        // setValue has to run on the main thread. Observers see the map key, not the chip's
        // position in the flexbox.
        mutableRemoveDataIndex?.setValue(key)
        binding!!.selectFlexboxLayout.removeView(view)
        binding!!.selectFlexboxLayout.invalidate()
        updateEmptyState()

        //解除 listener，並釋放記憶體
        if (view is TagChip) {
            view.setTagChipCloseIconOnClickListener(null)
            view.setTagChipOnClickListener(null)
        }
    }

    private fun handleChipRemoveClick(view: View) {
        removeChipListener?.let {
            // indexOfChild returns -1 for a chip that is no longer attached. Example: listener
            // set, chip at position 2 tagged 7 gives invoke(2, 7) and no removal; a detached chip
            // falls through to removeChip.
            val index = binding!!.selectFlexboxLayout.indexOfChild(view)
            if (index >= 0) {
                it.invoke(index, view.tag as Int)
                return
            }
        }

        removeChip(view)
    }

    fun removeChipAt(index: Int) {
        // getChildAt returns null for an out-of-range index, so a bad index does nothing.
        binding!!.selectFlexboxLayout.getChildAt(index)?.let {
            removeChip(it)
        }
    }

    fun clearItems(){
        // Keys are posted one after another. An active observer receives each key, while an
        // inactive observer later sees only the last one.
        items.forEach {
            mutableRemoveDataIndex?.setValue(it.key)
        }
        binding!!.selectFlexboxLayout.removeAllViews()
        binding!!.selectFlexboxLayout.invalidate()
        items.clear()
        updateEmptyState()
    }

    fun createChip() = TagChip(context, TagChip.ShowStyle.BorderBlueClose)

    fun <T> setItems(data: Map<Int, SpinnerFlexboxButtonData<T>>) {
        // Old chips are dropped without posting their keys, unlike clearItems and removeChip.
        this.items.clear()
        binding!!.selectFlexboxLayout.removeAllViews()
        this.items.putAll(data)
        if(this.items.isEmpty()) {
            showEmptyState()
            // The error state is evaluated only here, for an empty map; later removals that empty
            // the field only restore the hint.
            updateErrorState()
        } else {
            showSelectedState()
            // One LayoutParams instance with 2dp margins on every side is shared by all chips.
            val layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val hSpace = resources.getDimensionPixelOffset(R.dimen.dimen_2dp)
            val vSpace = resources.getDimensionPixelOffset(R.dimen.dimen_2dp)
            layoutParams.setMargins(hSpace, vSpace, hSpace, vSpace)
            this.items.keys.forEach { key ->
                binding!!.selectFlexboxLayout.addView(
                    createChip().also {
                        it.text = this.items[key]?.title
                        it.tag = key
                        // The chip body and its close icon go through the same path, so both
                        // respect removeChipListener.
                        it.setOnClickListener {
                            handleChipRemoveClick(it)
                        }
                        it.setTagChipCloseIconOnClickListener(object : TagChip.CloseClickListener {
                            override fun onClick(v: View) {
                                handleChipRemoveClick(v)
                            }
                        } )
                    },
                    layoutParams
                )
            }
        }
        binding!!.selectFlexboxLayout.invalidate()
    }

    /**
     * Afterwards binding and the LiveData source are null; methods that dereference binding with
     * !! can no longer be called, and the ?.-guarded ones do nothing.
     */
    fun release() {
        binding!!.selectFlexboxLayout.children.forEach { view ->
            if(view is TagChip) {
                view.setTagChipOnClickListener(null)
                view.setTagChipCloseIconOnClickListener(null)
                view.setOnClickListener(null)
            }
        }
        binding!!.selectFlexboxLayout.removeAllViews()
        binding!!.root.removeAllViews()
        binding = null
        items.clear()
        mutableRemoveDataIndex = null
    }

    fun showError(@StringRes messageRes: Int) {
        showErrorMessage(messageRes)
        showErrorBackground()
    }

    private fun showErrorMessage(@StringRes messageRes: Int) {
        binding?.errorGroup?.visibility = View.VISIBLE
        binding?.errorTextView?.text = context.getString(messageRes)
    }

    private fun showErrorBackground() {
        // This replaces the background the current state set; showEmptyState, showSelectedState or
        // resetBackground put a state background back.
        binding?.backgroundView?.background = ContextCompat.getDrawable(context, R.drawable.bg_gray_e9ebf1_corner_8dp_w_red_f80d38_border)
    }

    fun clearErrorBackground() {
        // This leaves backgroundView with no drawable at all until one of the state methods sets a
        // resource again.
        binding?.backgroundView?.background = null
    }

    private fun updateErrorState() {
        errorStateHandler?.let {
            if(it.isErrorBackgroundEnabled) {
                showErrorBackground()
            }
            it.getErrorMessageRes()?.let { messageRes ->
                showErrorMessage(messageRes)
            }
        }
    }

    private fun showEmptyState() {
        binding?.hintTextView?.visibility = View.VISIBLE
        binding?.selectFlexboxLayout?.visibility = View.INVISIBLE
        binding?.backgroundView?.setBackgroundResource(backgroundResId)
    }

    private fun updateEmptyState() {
        // Only switches to the hint state; a non-empty map leaves the chips as they are.
        if(items.isEmpty()) {
            showEmptyState()
        }
    }

    fun setHintText(text: String) {
        binding!!.hintTextView.text = text
    }

    /**
     * This only stores the tint; it reaches the image when applyNoSelectColors is called.
     */
    fun setNoSelectImageColor(@ColorInt color: Int) {
        noSelectImageTint = ColorStateList.valueOf(color)
    }

    fun setSelectImageColor(@ColorInt color: Int) {
        selectImageTint = ColorStateList.valueOf(color)
    }

    fun applyNoSelectColors() {
        // The tint goes to the image's background drawable, not its source image.
        binding!!.appCompatImageView.backgroundTintList = noSelectImageTint
        binding!!.hintTextView.setTextColor(noSelectTextColor)
    }

    fun applySelectColors() {
        binding!!.appCompatImageView.backgroundTintList = selectImageTint
        binding!!.hintTextView.setTextColor(selectTextColor)
    }
}
