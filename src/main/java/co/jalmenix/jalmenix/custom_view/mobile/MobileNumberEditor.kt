/*
 * A composite input that pairs a country dialing-code picker with a phone text field. It forwards
 * every edit and country choice to MobileNumberEditorViewModel, and turns the model's validation
 * results into border and warning states plus PhoneValidation values. Each constructor inflates
 * the layout, binds the child views and, when the context is a LifecycleOwner, starts observing
 * the model; hosts with other contexts must call attachLifecycle themselves. Each published result
 * goes both to the mobileNumberEditorLiveData stream and to mobileNumberEditorStatusListener, and
 * detachLifecycle removes the observers and the text watcher.
 */
package co.jalmenix.jalmenix.custom_view.mobile

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.picker.country.CountryCodePickerDialog
import co.jalmenix.jalmenix.custom_view.dialog.picker.country.OnCountrySelectedListener
import com.hbb20.CCPCountry
import com.hbb20.CountryCodePicker

class MobileNumberEditor : ConstraintLayout, ViewModelStoreOwner {

    /**
     * These child views are lateinit and assigned in bindViews, which every constructor calls
     * right after inflating the layout; reading them before that throws.
     */
    private lateinit var countryCodePicker: CountryCodePicker
    private lateinit var editTextPhonePersonalProfileAppCompatEditText: AppCompatEditText
    private lateinit var phoneWarningAddCustomerImageView: AppCompatImageView
    private lateinit var phoneWarningAddCustomerAppCompatTextView: AppCompatTextView
    private lateinit var arrowImageView: AppCompatImageView



    /**
     * Invoked with the new focus flag before the focus handler updates the border.
     */
    var onFocusChangeListener: ((Boolean) -> Unit)? = null
    /**
     * The country dialog is only shown while this is set; because the picker's own click handling
     * is overridden, taps do nothing while it is null.
     */
    var fragmentManager: FragmentManager? = null

    /**
     * Deferred so that the picker's selectedCountryNameCode is read only after bindViews has run;
     * that name code is passed to the factory when the model is first created.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            MobileNumberEditorViewModelFactory(countryCodePicker.selectedCountryNameCode)
        )[MobileNumberEditorViewModel::class.java]
    }

    /**
     * Owned by this view, so each editor instance gets its own model rather than sharing one
     * through the host screen.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val mobileNumberEditorViewModel: MobileNumberEditorViewModel by viewModelLazy

    var mobileNumberEditorStatusListener: ((PhoneValidation) -> Unit)? = null
    /**
     * Backing stream for mobileNumberEditorLiveData; every write uses ?. so results are dropped
     * while detachLifecycle has set it to null.
     */
    private var statusLiveData: MutableLiveData<PhoneValidation>? = MutableLiveData()

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        // Programmatic changes reach the model here too, such as the prefill in attachLifecycle
        // and the clear in resetInput; a null or empty Editable is sent as an empty string.
        override fun afterTextChanged(p0: Editable?) {
            if (p0?.isNotEmpty() == true) {
                mobileNumberEditorViewModel.setPhone(p0.let { it.toString() })
            } else {
                mobileNumberEditorViewModel.setPhone("")
            }
        }
    }

    /**
     * All three constructors run the same inflate, bind, attach sequence; bindViews must come
     * first because attaching creates the model, which reads the picker.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.custom_mobile_number_editor, this)
        bindViews(this)
        attachLifecycleFromContext()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.custom_mobile_number_editor, this)
        bindViews(this)
        attachLifecycleFromContext()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.custom_mobile_number_editor, this)
        bindViews(this)
        attachLifecycleFromContext()
    }

    /**
     * Validation observers are removed for the context's owner, while the status stream's
     * observers are removed for the owner passed in, so the two may differ.
     */
    fun detachLifecycle(mainLifecycleOwner: LifecycleOwner) {
        (context as? LifecycleOwner)?.let {
            mobileNumberEditorViewModel.validationResult.removeObservers(it)
        }

        editTextPhonePersonalProfileAppCompatEditText.removeTextChangedListener(textWatcher)

        mobileNumberEditorLiveData.removeObservers(mainLifecycleOwner)
        statusLiveData?.removeObservers(mainLifecycleOwner)
        // Nulling forces the getter to build a fresh stream on the next read, so no stale value is
        // replayed.
        statusLiveData = null

        onFocusChangeListener = null
    }

    private fun attachLifecycleFromContext() {
        (context as? LifecycleOwner)?.let {
            attachLifecycle(it)
        }
    }

    /**
     * For each ValidationResult, sets a border state, builds a PhoneValidation and publishes that
     * same value first to statusLiveData and then to the listener.
     */
    fun attachLifecycle(lifecycleOwner: LifecycleOwner) {
        // The validation result is observed only once
        if (!mobileNumberEditorViewModel.validationResult.hasObservers()) {
            mobileNumberEditorViewModel.validationResult.observe(lifecycleOwner) {
                when (it) {
                    is MobileNumberEditorViewModel.ValidationResult.Correct -> {
                        // A correct number keeps the focused border while the user is still in the
                        // field.
                        if (editTextPhonePersonalProfileAppCompatEditText.isFocused) {
                            showFocusedState()
                        } else {
                            showNormalState()
                        }
                        // The prefill only writes into an empty field, so a model value such as
                        // one from setNationNumber never overwrites typed text; this setText also
                        // fires the watcher, which sends the phone back to the model.
                        if (editTextPhonePersonalProfileAppCompatEditText.text.isNullOrEmpty()) {
                            editTextPhonePersonalProfileAppCompatEditText.setText(it.phone)
                            countryCodePicker.setCountryForNameCode(it.countryNameCode)
                        }
                        // The dialing code is read from the picker at publish time, so it reflects
                        // any country just set on the line above.
                        statusLiveData?.value =
                            PhoneValidation.Correct(countryCodePicker.selectedCountryCodeWithPlus, it.phone)
                        mobileNumberEditorStatusListener?.invoke(
                            PhoneValidation.Correct(
                                countryCodePicker.selectedCountryCodeWithPlus,
                                it.phone
                            )
                        )
                    }
                    is MobileNumberEditorViewModel.ValidationResult.Error -> {
                        // An error always shows the red border and warning, even while the field
                        // is focused.
                        showErrorState()
                        statusLiveData?.value =
                            PhoneValidation.Error(it.errorMessage)
                        mobileNumberEditorStatusListener?.invoke(
                            PhoneValidation.Error(it.errorMessage)
                        )
                    }
                    is MobileNumberEditorViewModel.ValidationResult.Nothing -> {
                        if (editTextPhonePersonalProfileAppCompatEditText.isFocused) {
                            showFocusedState()
                        } else {
                            showNormalState()
                        }
                        // Unlike Correct, Nothing carries the raw field text rather than a model
                        // value, so the phone part can be empty.
                        statusLiveData?.value = PhoneValidation.Nothing(
                            countryCodePicker.selectedCountryCodeWithPlus,
                            editTextPhonePersonalProfileAppCompatEditText.text.toString()
                        )
                        mobileNumberEditorStatusListener?.invoke(
                            PhoneValidation.Nothing(
                                countryCodePicker.selectedCountryCodeWithPlus,
                                editTextPhonePersonalProfileAppCompatEditText.text.toString()
                            )
                        )
                    }
                }
            }
        }
    }

    private fun bindViews(view: View) {
        countryCodePicker = view.findViewById(R.id.ccpPersonalProfileEditor)
        arrowImageView = view.findViewById(R.id.imageView20)
        editTextPhonePersonalProfileAppCompatEditText = view.findViewById(R.id.editTextPhonePersonalProfileAppCompatEditText)
        phoneWarningAddCustomerImageView = view.findViewById(R.id.imagePhoneWarningAddCustomerImageView)
        phoneWarningAddCustomerAppCompatTextView = view.findViewById(R.id.textViewPhoneWarningAddCustomerAppCompatTextView)
        // Replaces the picker's built-in selection with CountryCodePickerDialog, which is fed the
        // library's master country list in the picker's language.
        countryCodePicker.overrideClickListener {
            fragmentManager?.let { fg ->
                CountryCodePickerDialog.newInstance(
                    CCPCountry.getLibraryMasterCountryList(
                        context,
                        countryCodePicker.languageToApply
                    ),
                    object : OnCountrySelectedListener {
                        override fun onCountrySelected(ccpCountry: CCPCountry) {
                            // The picker is updated before the model, so later reads of
                            // selectedCountryCodeWithPlus reflect the choice.
                            countryCodePicker.setCountryForNameCode(ccpCountry.nameCode)
                            mobileNumberEditorViewModel.setCountry(ccpCountry)
                        }
                    }
                ).showDialog(fg)
            }
        }
        editTextPhonePersonalProfileAppCompatEditText.addTextChangedListener(textWatcher)

        editTextPhonePersonalProfileAppCompatEditText.setOnFocusChangeListener { _, b ->
            onFocusChangeListener?.invoke(b)
            if (b) {
                // The first time the field gains focus, national mode is switched on and
                // refreshed; after that nationalMode is already true and the call is skipped.
                if (!mobileNumberEditorViewModel.nationalMode) {
                    mobileNumberEditorViewModel.setNationalModeAndRefresh(true)
                }
                showFocusedState()
            } else {
                // On blur the border follows the last published status; before any result is
                // published, or after detachLifecycle, the value is null and the error border is
                // shown.
                when (statusLiveData?.value) {
                    is PhoneValidation.Correct -> {
                        showNormalState()
                    }
                    is PhoneValidation.Error -> {
                        showErrorState()
                    }
                    is PhoneValidation.Nothing -> {
                        showNormalState()
                    }
                    null -> {
                        showErrorState()
                    }
                }
            }
        }
        // The initial look is set here, before any validation result arrives.
        showNormalState()
    }

    fun isPhoneFocused() = editTextPhonePersonalProfileAppCompatEditText.isFocused

    /**
     * The outcome comes back through the validation observer, and the number only appears in the
     * field if the field is empty.
     */
    fun setNationNumber(number: String?) {
        mobileNumberEditorViewModel.setFullPhoneNumber(number)
    }

    fun setValidating(validating: Boolean) {
        mobileNumberEditorViewModel.setNationalModeAndRefresh(validating)
    }

    fun clearState() {
        mobileNumberEditorViewModel.markPhoneEdited()
    }

    /**
     * The country falls back to the picker's default when the model holds no country value.
     */
    fun resetInput(keepFocus: Boolean) {
        val iso = mobileNumberEditorViewModel.countryCodeData.value
            ?: countryCodePicker.defaultCountryNameCode
        countryCodePicker.setCountryForNameCode(iso)
        // Clearing the text fires the watcher, so the model receives an empty phone before
        // validation is turned off.
        editTextPhonePersonalProfileAppCompatEditText.setText(null)
        setValidating(false)
        // Setting the flag directly after setValidating(false) leaves nationalMode true, so the
        // next focus gain skips setNationalModeAndRefresh(true).
        mobileNumberEditorViewModel.nationalMode = true
        if (keepFocus) {
            showFocusedState()
        } else {
            showNormalState()
            // hideKeyboard also clears focus, which runs the blur branch of the focus handler.
            hideKeyboard()
        }
    }

    /**
     * Grays the text, hint, picker and arrow, and stops the field and picker from taking input;
     * enableInput reverses each of these settings.
     */
    fun disableInput() {
        val grayColor =
            ResourcesCompat.getColor(resources, R.color.gray_808080, null)
        val grayAlpha =
            ResourcesCompat.getColor(resources, R.color.gray_AFAFAF, null)
        editTextPhonePersonalProfileAppCompatEditText.setTextColor(grayAlpha)
        editTextPhonePersonalProfileAppCompatEditText.setHintTextColor(grayAlpha)
        editTextPhonePersonalProfileAppCompatEditText.isEnabled = false
        countryCodePicker.contentColor = grayColor
        arrowImageView.setColorFilter(grayColor,PorterDuff.Mode.SRC_IN)
        countryCodePicker.setCcpClickable(false)
    }

    fun enableInput() {
        val black = ResourcesCompat.getColor(resources, R.color.black, null)
        val gray = ResourcesCompat.getColor(resources, R.color.gray_808080, null)
        editTextPhonePersonalProfileAppCompatEditText.setHintTextColor(gray)
        editTextPhonePersonalProfileAppCompatEditText.setTextColor(black)
        editTextPhonePersonalProfileAppCompatEditText.isEnabled = true
        countryCodePicker.contentColor = black
        arrowImageView.setColorFilter(black,PorterDuff.Mode.SRC_IN)
        countryCodePicker.setCcpClickable(true)

    }

    /**
     * The three states differ only in warning visibility and background drawable, and only the
     * error state shows the warning.
     */
    fun showNormalState() {
        phoneWarningAddCustomerImageView.visibility = View.GONE
        phoneWarningAddCustomerAppCompatTextView.visibility = View.GONE
        editTextPhonePersonalProfileAppCompatEditText.setBackgroundResource(
            R.drawable.bg_gray_e9ebf1_corner_8dp
        )
    }

    fun showErrorState() {
        phoneWarningAddCustomerImageView.visibility = View.VISIBLE
        phoneWarningAddCustomerAppCompatTextView.visibility = View.VISIBLE
        editTextPhonePersonalProfileAppCompatEditText.setBackgroundResource(
            R.drawable.bg_gray_e9ebf1_corner_8dp_w_red_f80d38_border
        )
    }

    fun showFocusedState() {
        phoneWarningAddCustomerImageView.visibility = View.GONE
        phoneWarningAddCustomerAppCompatTextView.visibility = View.GONE
        editTextPhonePersonalProfileAppCompatEditText.setBackgroundResource(
            R.drawable.bg_gray_e9ebf1_border_blue_408fff_cfe3ff_2dp
        )
    }

    /**
     * The getter recreates the stream if detachLifecycle nulled it, so callers must read it again
     * after re-attaching; a recreated stream starts with no value.
     */
    val mobileNumberEditorLiveData: LiveData<PhoneValidation>
        get() = statusLiveData ?: MutableLiveData<PhoneValidation>().also {
            statusLiveData = it
        }

    fun requestPhoneFocus() {
        // Touch-mode focusability is forced before requesting focus, and gaining focus runs the
        // focus handler, which may switch the model to national mode.
        editTextPhonePersonalProfileAppCompatEditText.isFocusableInTouchMode = true
        editTextPhonePersonalProfileAppCompatEditText.requestFocus()
        editTextPhonePersonalProfileAppCompatEditText.requestFocusFromTouch()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
            editTextPhonePersonalProfileAppCompatEditText,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    fun hideKeyboard() {
        // Clearing focus first triggers the blur branch of the focus handler, which sets the
        // border from the last status.
        editTextPhonePersonalProfileAppCompatEditText.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            editTextPhonePersonalProfileAppCompatEditText.windowToken,
            0
        )
    }

    /**
     * Returns only the field text, without the dialing code.
     */
    fun getPhoneNumber(): String? {
        return editTextPhonePersonalProfileAppCompatEditText.text?.let { it.toString() }
    }
    /**
     * Prefixes the field text with the dialing code, so "+1" and "5551234" give "+15551234"; an
     * empty or null field gives null.
     */
    fun getNoHandlerPhoneLogic(): String? {
        editTextPhonePersonalProfileAppCompatEditText.text?.let {
            if (it.isEmpty()) return null
            return "${countryCodePicker.selectedCountryCodeWithPlus}${it}"
        }
        return null
    }

    // Selected dialing code, only once a phone number has been typed
    fun getCountryCodeWithPlus(): String? {
        if (editTextPhonePersonalProfileAppCompatEditText.text.isNullOrEmpty()) return null
        return countryCodePicker.selectedCountryCodeWithPlus
    }

    /**
     * Always returns a string: with an empty field the result is just the dialing code, such as
     * "+1".
     */
    fun getNumber(): String {
        return "${countryCodePicker.selectedCountryCodeWithPlus}${editTextPhonePersonalProfileAppCompatEditText.text}"
    }
}
