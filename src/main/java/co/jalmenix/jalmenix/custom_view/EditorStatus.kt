package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.CustomEditorStatusBinding

/**
 * Text field with a status border and an error line below it: the border follows focus and the
 * validator set by [setOnTextChanged] (or [editorCallback]), and [BorderType.Error] shows the error text.
 */
class EditorStatus @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Border of the field: focused/enabled (blue), plain (gray) or error (red, with the error line shown). */
    enum class BorderType { EnabledBorder, DisableBorder, Error }

    private val binding = CustomEditorStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /** Told of every text change and of the text left when focus goes; also gives the border and placeholder. */
    var editorCallback: EditorCallback = NoOpEditorCallback()

    private var validator: ((String, Boolean) -> BorderType)? = null
    private var focusListener: ((Boolean) -> Unit)? = null

    var currentBorderType: BorderType = BorderType.DisableBorder
        private set

    /** The current text of the field. */
    val editText: Editable?
        get() = binding.editText.text

    /** Whether the field itself holds the focus. */
    val focused: Boolean
        get() = binding.editText.isFocused

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            editorCallback.onTextChanged(s.toString(), start, before, count)
            updateBorder()
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    init {
        binding.errorText.visibility = View.GONE
        binding.errorImage.visibility = View.GONE
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) editorCallback.onTextCommitted(binding.editText.text.toString())
            updateBorder()
            focusListener?.invoke(hasFocus)
        }
        applyBorder(BorderType.DisableBorder)
    }

    /** Wires the field to [editorCallback]: text changes, its placeholder and its border. */
    fun initView() {
        binding.editText.removeTextChangedListener(textWatcher)
        binding.editText.addTextChangedListener(textWatcher)
        editorCallback.getPlaceholder()?.let { binding.editText.hint = it }
        updateBorder()
    }

    /** [cb] maps (text, has focus) to the border after each change; [errorText] is shown with [BorderType.Error]. */
    fun setOnTextChanged(cb: (String, Boolean) -> BorderType, errorText: String?) {
        validator = cb
        errorText?.let { setErrorText(it) }
        initView()
    }

    private fun updateBorder() {
        val text = binding.editText.text.toString()
        applyBorder(validator?.invoke(text, focused) ?: editorCallback.resolveBorderType(text, focused))
    }

    private fun applyBorder(type: BorderType) {
        currentBorderType = type
        binding.editText.setBackgroundResource(
            when (type) {
                BorderType.EnabledBorder -> R.drawable.bg_gray_e9ebf1_border_blue_408fff_cfe3ff_2dp
                BorderType.DisableBorder -> R.drawable.bg_gray_e9ebf1_corner_8dp
                BorderType.Error -> R.drawable.bg_gray_e9ebf1_corner_8dp_w_red_f80d38_border
            }
        )
        val errorVisibility = if (type == BorderType.Error) View.VISIBLE else View.GONE
        binding.errorText.visibility = errorVisibility
        binding.errorImage.visibility = errorVisibility
    }

    /** Blue border while [focused] is true, plain border otherwise. */
    fun setFocusedBorder(focused: Boolean) {
        applyBorder(if (focused) BorderType.EnabledBorder else BorderType.DisableBorder)
    }

    /** Back to the plain border with no error shown. */
    fun resetState() = applyBorder(BorderType.DisableBorder)

    /** Clears the error (the border follows focus again), or, when not [valid], shows the error border and the error text set before. */
    fun setValid(valid: Boolean) {
        if (valid) setFocusedBorder(focused) else applyBorder(BorderType.Error)
    }

    /** Shows [error] under the field with the error border. */
    fun setError(error: String) {
        setErrorText(error)
        applyBorder(BorderType.Error)
    }

    fun setErrorText(error: String) {
        binding.errorText.text = error
    }

    fun setText(text: String?) = binding.editText.setText(text)

    fun textClear() = binding.editText.setText("")

    fun setSelection(index: Int) = binding.editText.setSelection(index)

    fun moveCursorToEnd() = binding.editText.setSelection(binding.editText.length())

    fun setHint(hint: String?) {
        binding.editText.hint = hint
    }

    fun setEditHintTextColor(@ColorRes color: Int) = binding.editText.setHintTextColor(ContextCompat.getColor(context, color))

    fun setEditTextColor(@ColorRes color: Int) = binding.editText.setTextColor(ContextCompat.getColor(context, color))

    fun setSingleLine() = binding.editText.setSingleLine()

    fun setEllipsizeAtEnd() {
        binding.editText.ellipsize = TextUtils.TruncateAt.END
    }

    fun setInputType(type: Int) {
        binding.editText.inputType = type
    }

    fun setEditGravity(gravity: Int) {
        binding.editText.gravity = gravity
    }

    fun addTextWatcher(watcher: TextWatcher) = binding.editText.addTextChangedListener(watcher)

    fun removeTextWatcher(watcher: TextWatcher) = binding.editText.removeTextChangedListener(watcher)


    /** Told of each focus change of the field; null stops it. */
    fun setOnFocusChangeListener(listener: ((Boolean) -> Unit)?) {
        focusListener = listener
    }

    /** The field's focus counts as this view's, so callers can ask the editor directly. */
    override fun isFocused(): Boolean = super.isFocused() || focused

    fun hideKeyboard() {
        binding.editText.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(binding.editText.windowToken, 0)
    }
}
