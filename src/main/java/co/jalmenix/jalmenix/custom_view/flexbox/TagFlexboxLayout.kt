/*
 * Shows string tags as removable chips in a FlexboxLayout, with a hint text when there are none
 * and an add button whose look follows an optional maximum count. setAllData fills selectedTags
 * and calls refreshLayout, which rebuilds the chips, swaps the hint and background, and then
 * updates the add button. Closing a chip removes its key and view, and falls back to the full
 * refresh only when the last chip goes. Callers get tags through the add, close and whole-view
 * listeners, which reset() clears.
 */
package co.jalmenix.jalmenix.custom_view.flexbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.TagChip
import co.jalmenix.jalmenix.databinding.CustomTagFlexboxBinding
import com.google.android.flexbox.FlexboxLayout

class TagFlexboxLayout : FrameLayout {

    // Only valid while _binding is set, i.e. until reset() is called.
    private val binding: CustomTagFlexboxBinding by lazy {
        // First read in initView right after _binding is assigned, and lazy keeps returning that
        // instance from then on.
        _binding!!
    }
    private var _binding: CustomTagFlexboxBinding? = null

    /**
     * Keyed by position from setAllData; mutableMapOf keeps insertion order, which sets chip order
     * and list order.
     */
    private val selectedTags: MutableMap<Int, String> = mutableMapOf()
    private var hideAddButton: Boolean? = false
    private val unsetValue: Int = -1
    private var maxCount: Int = unsetValue
    private var addListener: ((List<String>) -> Unit)? = null
    private var closeIconListener: ((Int, List<String>) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        initView(context)
        applyAttributes(context, attrs)
    }

    fun getSelectedTags(): List<String> = selectedTags.values.toList()

    fun getAddClickListener(): ((List<String>) -> Unit)? = addListener

    fun getCloseIconOnClickListener(): ((Int, List<String>) -> Unit)? =
        closeIconListener

    fun setAddClickListener(listener: ((List<String>) -> Unit)?) {
        this.addListener = listener
    }

    fun setCloseIconOnClickListener(listener: ((Int, List<String>) -> Unit)?) {
        this.closeIconListener = listener
    }

    fun reset() {
        this.closeIconListener = null
        this.addListener = null
        setOnClickListener(null)
        _binding = null
    }

    private fun applyAttributes(context: Context, attributeSet: AttributeSet) {
        val typedArray =
            context.theme?.obtainStyledAttributes(
                attributeSet,
                R.styleable.TagFlexboxLayout,
                0,
                0
            )

        val text =
            typedArray?.getString(R.styleable.TagFlexboxLayout_tagHint)
        hideAddButton =
            typedArray?.getBoolean(R.styleable.TagFlexboxLayout_hideAddButton, false)
        // Both a missing attribute and a missing typed array give -1, meaning no limit.
        maxCount =
            typedArray?.getInt(R.styleable.TagFlexboxLayout_maxTagCount, unsetValue)
                ?: unsetValue

        binding.tagTextView.text = text
        binding.addTagButton.visibility = when (hideAddButton!!) {
            true -> View.INVISIBLE
            else -> View.VISIBLE
        }

        typedArray?.recycle()
    }

    private fun initView(context: Context) {
        _binding = CustomTagFlexboxBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // hideAddButton still holds its initial false here, because attributes are read only after
        // initView returns.
        binding.addTagButton.visibility =
            when (hideAddButton!!) {
                true -> View.INVISIBLE
                else -> View.VISIBLE
            }

        // Passes a fresh snapshot of the current tags, so the callback can keep it.
        binding.addTagButton.setOnClickListener {
            addListener?.invoke(selectedTags.values.toList())
        }
    }

    /**
     * Example: maxCount 3 with three tags gives true; the default -1 never reaches a limit.
     */
    private fun isLimitReached(): Boolean =
        maxCount != unsetValue && selectedTags.count() >= maxCount

    private fun setChipsVisible(show: Boolean) {
        if (show) {
            binding.tagFlexboxLayout.visibility = View.VISIBLE
            binding.tagTextView.visibility = View.INVISIBLE
        } else {
            binding.tagFlexboxLayout.visibility = View.INVISIBLE
            binding.tagTextView.visibility = View.VISIBLE
        }
    }

    /**
     * With tags, chips are rebuilt and shown over the hint with the bordered background; with
     * none, the hint shows on the gray one. The add button is recomputed last either way.
     */
    private fun refreshLayout() {
        if (selectedTags.isNotEmpty()) {
            rebuildChips()
            setChipsVisible(true)
            binding.root.background =
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.bg_corner_8dp_bbbfd3_border_f9fbfd,
                    null
                )
        } else {
            setChipsVisible(false)
            binding.root.background =
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.bg_gray_edf0f7_corner_8dp,
                    null
                )
        }

        updateAddButton()
    }

    private fun onChipCloseClicked(view: View) {
        // The tag set in rebuildChips, which matches the map key because setAllData numbers keys
        // from 0 in the same order.
        val id = view.tag as Int
        selectedTags.remove(id)
        binding.tagFlexboxLayout.removeView(view)
        // With tags left, the chip is only removed and not rebuilt, so the other chips keep their
        // tags; the refresh is needed only to bring back the hint.
        if (selectedTags.isEmpty()) {
            refreshLayout()
        }
        // Runs after removal, so closing key 1 of {0:a,1:b,2:c} reports 1 and [a, c].
        closeIconListener?.invoke(id, selectedTags.values.toList())
    }

    fun createChip(): TagChip {
        return TagChip(context, TagChip.ShowStyle.FullBlueClose).apply {
            setTagChipCloseIconOnClickListener(object : TagChip.CloseIconOnClickListener {
                override fun onClick(v: View) {
                    onChipCloseClicked(v)
                    // Needed because onChipCloseClicked refreshes the button only when the last
                    // tag goes; dropping below the limit re-enables it here.
                    updateAddButton()
                }
            })
        }
    }

    fun setAllData(list: List<String>) {
        // Replaces rather than appends; [x, y] gives keys 0 and 1, and an empty list shows the
        // hint.
        selectedTags.clear()
        list.forEachIndexed { index, tag ->
            selectedTags[index] = tag
        }

        refreshLayout()
    }

    private fun updateAddButton() {
        // When hiding is requested, the button appears only once tags exist and is gone when
        // empty.
        if (hideAddButton == true) {
            binding.addTagButton.visibility = when (selectedTags.isNotEmpty()) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }

        if (isLimitReached()) {
            binding.addTagButton.setBackgroundResource(
                R.drawable.ic_add_gray_button
            )
            binding.addTagButton.isClickable = false
            binding.addTagButton.isEnabled = false
        } else {
            binding.addTagButton.setBackgroundResource(
                R.drawable.ic_add_blue_button
            )
            binding.addTagButton.isClickable = true
            binding.addTagButton.isEnabled = true
        }
    }

    private fun rebuildChips() {
        // One params object is shared by all chips, with the same margin on every side.
        val chipLayoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        ).also {
            val horizontalSpace = resources.getDimensionPixelOffset(
                R.dimen.dimen_2dp
            )
            val verticalSpace = resources.getDimensionPixelOffset(
                R.dimen.dimen_2dp
            )

            it.setMargins(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace)
        }

        binding.tagFlexboxLayout.removeAllViews()
        selectedTags.forEach {
            // The chip's tag is its position, used as the key when its close icon is clicked.
            val beforeCount = binding.tagFlexboxLayout.childCount
            val chip = createChip().also { tagChip ->
                tagChip.text = it.value
                tagChip.tag = beforeCount
            }

            binding.tagFlexboxLayout.addView(chip, chipLayoutParams)
        }
        binding.tagFlexboxLayout.invalidate()
    }

    fun setOnFlexboxLayoutListener(clickListener: () -> Unit) {
        // Replaces any earlier listener on the whole view; taps are dropped while the limit is
        // reached.
        setOnClickListener {
            if (!isLimitReached()) {
                clickListener()
            }
        }
    }
}
