/*
 * Wraps an inflated search layout (a text field, a clear button and a search icon) and reports
 * what the user does in two ways at once: through a LiveData and through a plain callback. Text
 * changes go to the SingleLiveEvent state stream and onSearchBarChangeStateListener, and focus
 * changes go to the MediatorLiveData and onFocusChangeListener. XML attributes are read before
 * inflation, so bindViews can apply the background, hint and icon choice. Text events are sent
 * only after the field has gained focus or been clicked once. release or unbindLifecycle detaches
 * the watcher and drops both LiveData objects.
 */
package co.jalmenix.jalmenix.custom_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.util.SingleLiveEvent

/**
 * Search bar view
 */
class SearchBar : ConstraintLayout {
    interface OnSearchBarClickListener {
        fun onClick(searchBar: SearchBar)
    }

    /**
     * TextChange carries the current non-empty text, IsEmpty is sent when the text becomes empty,
     * and Close is sent when the clear button is tapped.
     */
    sealed class State {
        class TextChange(val text: String) : State()
        data object IsEmpty : State()
        data object Close : State()
    }

    private lateinit var searchCouponsCaseEditText: AppCompatEditText
    private lateinit var imageViewClearKeyword: ImageView
    private lateinit var imageViewSearchIcon: ImageView

    var onFocusChangeListener: ((searchBar: SearchBar, hasFocus: Boolean) -> Unit)? = null
    var onSearchBarChangeStateListener: ((state: State) -> Unit)? = null

    /**
     * Gate for the text watcher. It is set by gaining focus or by a click, is not cleared when
     * focus is lost, and is reset only by release or unbindLifecycle. Until then, text set in code
     * sends no state.
     */
    private var isSearchFocused: Boolean = false

    /**
     * Taken from the searchBarBackground attribute if present. It is applied at bind time and
     * again each time focus is lost.
     */
    @DrawableRes
    private var backgroundResId = R.drawable.bg_gray_e9ebf1_corner_8dp

    /**
     * Nullable so that release can drop it. Every emit site uses ?. so nothing is sent once it is
     * null.
     */
    private var stateEvent: SingleLiveEvent<State>? = SingleLiveEvent()

    private var focusLiveData: MediatorLiveData<Boolean>? = MediatorLiveData()

    private var showSearchIcon: Boolean = true

    private var hintText: String = ""

    /**
     * Setting this goes through setText, so the text watcher runs and may send TextChange or
     * IsEmpty if the field has been focused before.
     */
    var editText: String
        get() = searchCouponsCaseEditText.text.toString()
        set(value) {
            searchCouponsCaseEditText.setText(value)
        }

    val searchBarFocusLiveData: LiveData<Boolean>
        get() {
            return focusLiveData!!
        }

    /**
     * Creates a new event when release has nulled the old one, so callers always get a non-null
     * LiveData.
     */
    val searchBarStateLiveData: LiveData<State>
        get() {
            if (stateEvent == null) {
                stateEvent = SingleLiveEvent()
            }
            return stateEvent!!
        }

    /**
     * Without attributes, readAttributes is skipped, so the defaults stay: the gray background, no
     * hint and the search icon shown.
     */
    constructor(context: Context) : super(context) {
        val view = View.inflate(context, R.layout.custom_search_bar, this)
        bindViews(view)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Must run before inflation and bindViews, because bindViews reads backgroundResId,
        // hintText and showSearchIcon.
        readAttributes(attrs)
        val view = View.inflate(context, R.layout.custom_search_bar, this)
        bindViews(view)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(attrs)
        val view = View.inflate(context, R.layout.custom_search_bar, this)
        bindViews(view)
    }

    fun setEditTextFocus(isFocus: Boolean) {
        if (isFocus) {
            searchCouponsCaseEditText.requestFocus()
        } else {
            searchCouponsCaseEditText.clearFocus()
        }
    }

    fun showKeyboard() {
        // Focus is requested first so the input method has a focused target. This also fires the
        // focus listener, which sets the blue border.
        setEditTextFocus(true)
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(searchCouponsCaseEditText, 0)
    }

    fun clearText() {
        // An empty result goes through the watcher, which sends IsEmpty if the field has been
        // focused before.
        searchCouponsCaseEditText.setText(null)
    }

    fun hideKeyboard() {
        setEditTextFocus(false)
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.hideSoftInputFromWindow(searchCouponsCaseEditText.windowToken, 0)
    }

    fun unfocusEditText() {
        searchCouponsCaseEditText.clearFocus()
    }

    fun updateClearButton(text: String) {
        imageViewClearKeyword.visibility = if (text.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun isEditTextFocused(): Boolean {
        return searchCouponsCaseEditText.isFocused
    }

    fun setHintText(hint: String) {
        hintText = hint
        searchCouponsCaseEditText.hint = hintText
    }

    /**
     * Marking isSearchFocused here lets later text changes be reported even when the field never
     * takes focus, for example after setEditable(false).
     */
    fun setSearchBarOnClickListener(searchBarOnClickListener: OnSearchBarClickListener) {
        searchCouponsCaseEditText.setOnClickListener {
            isSearchFocused = true
            searchBarOnClickListener.onClick(this)
        }
    }

    /**
     * Unlike unbindLifecycle, this keeps the onFocusChangeListener property and does not remove
     * observers from the LiveData objects.
     */
    fun release() {
        searchCouponsCaseEditText.removeTextChangedListener(textWatcher)
        searchCouponsCaseEditText.onFocusChangeListener = null
        stateEvent = null
        focusLiveData = null
        onSearchBarChangeStateListener = null
        isSearchFocused = false
    }

    /**
     * Observers from viewLifecycleOwner are removed before the LiveData references are dropped.
     */
    fun unbindLifecycle(viewLifecycleOwner: LifecycleOwner) {
        searchCouponsCaseEditText.removeTextChangedListener(textWatcher)
        searchCouponsCaseEditText.onFocusChangeListener = null
        stateEvent?.removeObservers(viewLifecycleOwner)
        focusLiveData?.removeObservers(viewLifecycleOwner)
        stateEvent = null
        focusLiveData = null
        onFocusChangeListener = null
        onSearchBarChangeStateListener = null
        isSearchFocused = false
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // A null AttributeSet leaves all three fields at their defaults. The typed array is
        // recycled once the values are read.
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                it,
                R.styleable.SearchBar,
                0, 0
            )
            // The fallbacks apply when an attribute is absent.
            backgroundResId = typedArray?.getResourceId(
                R.styleable.SearchBar_searchBarBackground,
                R.drawable.bg_gray_e9ebf1_corner_8dp
            ) ?: R.drawable.bg_gray_e9ebf1_corner_8dp
            hintText = typedArray?.getString(R.styleable.SearchBar_searchBarHint) ?: ""
            showSearchIcon = typedArray?.getBoolean(R.styleable.SearchBar_showSearchIcon, true) ?: true
            typedArray?.recycle()
        }
    }

    private fun bindViews(view: View) {
        searchCouponsCaseEditText = view.findViewById(R.id.searchCouponsCaseEditText)
        imageViewClearKeyword = view.findViewById(R.id.image_view_clear_keyword_default_reply_label_selector)
        imageViewSearchIcon = view.findViewById(R.id.image_search_icon)

        searchCouponsCaseEditText.setBackgroundResource(backgroundResId)

        // setText("") runs the watcher first, so a focused, non-empty field sends IsEmpty and then
        // Close.
        imageViewClearKeyword.setOnClickListener {
            searchCouponsCaseEditText.setText("")
            imageViewClearKeyword.visibility = View.GONE
            stateEvent?.setValue(State.Close)
            onSearchBarChangeStateListener?.invoke(State.Close)
        }

        if (hintText.isNotEmpty()) {
            searchCouponsCaseEditText.hint = hintText
        }

        searchCouponsCaseEditText.addTextChangedListener(textWatcher)
        // Gaining focus swaps in the blue border and shows the clear button if text is already
        // present. Both the LiveData and the callback receive every focus change.
        searchCouponsCaseEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                isSearchFocused = true
                v.setBackgroundResource(R.drawable.bg_search_bar_focus_blue_border)
                updateClearButton(searchCouponsCaseEditText.text.toString())
            } else {
                // Losing focus restores the backgroundResId drawable, including one from
                // attributes.
                v.setBackgroundResource(backgroundResId)
            }

            focusLiveData?.setValue(hasFocus)
            onFocusChangeListener?.invoke(this, hasFocus)
        }

        // With the icon shown, the start padding is 44dp. Without it, the start padding is 12dp.
        // The top and bottom padding of 6dp and the end padding of 44dp are the same either way.
        if (showSearchIcon) {
            imageViewSearchIcon.visibility = View.VISIBLE
            searchCouponsCaseEditText.setPadding(
                context.resources.getDimensionPixelOffset(R.dimen.dimen_44dp),
                context.resources.getDimensionPixelOffset(R.dimen.dimen_6dp),
                context.resources.getDimensionPixelOffset(R.dimen.dimen_44dp),
                context.resources.getDimensionPixelOffset(R.dimen.dimen_6dp)
            )
        } else {
            imageViewSearchIcon.visibility = View.GONE
            searchCouponsCaseEditText.setPadding(
                context.resources.getDimensionPixelOffset(R.dimen.dimen_12dp),
                context.resources.getDimensionPixelOffset(R.dimen.dimen_6dp),
                context.resources.getDimensionPixelOffset(R.dimen.dimen_44dp),
                context.resources.getDimensionPixelOffset(R.dimen.dimen_6dp)
            )
        }
    }

    /**
     * This initializer runs before any constructor body, so the watcher exists when bindViews adds
     * it.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        // Example: once the field has been focused, typing "ab" sends TextChange("a") and then
        // TextChange("ab"). Deleting both characters sends TextChange("a") and then IsEmpty, and
        // the clear button is hidden.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (isSearchFocused) {
                if (s.isNotEmpty()) {
                    imageViewClearKeyword.visibility = View.VISIBLE
                    stateEvent?.setValue(State.TextChange(s.toString()))
                    onSearchBarChangeStateListener?.invoke(State.TextChange(s.toString()))
                } else if (isSearchFocused) {
                    imageViewClearKeyword.visibility = View.GONE
                    stateEvent?.setValue(State.IsEmpty)
                    onSearchBarChangeStateListener?.invoke(State.IsEmpty)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * Whether the user may type into the field. When not, the field still takes clicks (the
     * search bar's click listener), but shows no cursor and never raises the keyboard.
     */
    fun setEditable(editable: Boolean) {
        // When not editable, the field cannot take focus by touch, so focus-driven styling and
        // focus events also stop.
        searchCouponsCaseEditText.isFocusableInTouchMode = editable
        searchCouponsCaseEditText.isCursorVisible = editable
        searchCouponsCaseEditText.showSoftInputOnFocus = editable
    }
}
