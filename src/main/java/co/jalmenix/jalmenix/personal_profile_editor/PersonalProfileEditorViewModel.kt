/*
 * Holds the profile editor's state. loadUser sets the baseline name, phone and email, picks the
 * country, and makes each field editable or read-only. The on*Changed handlers check typed text
 * against that baseline, set the change flags, and updateCanSave turns those flags into canSave.
 * savePersonal sends the typed values, the full international phone and imageEvent to the
 * repository flow; on success it writes the changed fields into UserManager's current user and
 * clears the flags. saveResult reports progress, outcome and errors for both saving and storing a
 * picked bitmap.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import android.content.Context
import android.graphics.Bitmap
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ResponseOutcome
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.BitmapStore
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.PhoneNumberFormatter
import co.jalmenix.jalmenix.util.UiAction
import co.jalmenix.jalmenix.util.UserManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalProfileEditorViewModel(
    private val iPersonalRepositoryFlow: IPersonalRepositoryFlow,
    private val errorMessageWidgetDomain: ErrorMapper,
) : ViewModel() {

    /**
     * Baseline values from loadUser, used by the change handlers for comparison; nameValue,
     * phoneNumber and emailValue hold what the user typed and are what gets saved.
     */
    private val name = MutableLiveData("")
    private val phone = MutableLiveData("")
    private val email = MutableLiveData("")
    /**
     * Cleared when a new bitmap is stored and set to the returned URL after a successful save.
     */
    private val imageUrl = MutableLiveData("")

    val canSave = MutableLiveData(false)
    /**
     * Each flag is true only while the typed value differs from the baseline and, for phone and
     * email, is also valid.
     */
    private var phoneChanged = false
    private var nameChanged = false
    private var emailChanged = false
    val phoneInvalid = MutableLiveData(false)
    val emailInvalid = MutableLiveData(false)
    private var saveJob: Job? = null
    private var imageJob: Job? = null

    val imageEvent = MutableLiveData<ProfileEditorState>()
    val saveResult = MutableLiveData<UiAction<Boolean, CamelotErrorElement>>()

    val nameState = MutableLiveData<FieldState>()
    val phoneState = MutableLiveData<FieldState>()
    val emailState = MutableLiveData<FieldState>()

    /**
     * Holds the dialling code, while countryCode holds the region name code; loadUser,
     * setCountryFromLocale and setCountryCode set both together.
     */
    var countryCodeValue = MutableLiveData<String>()
    var phoneNumber: String = ""
        private set
    var countryCode: String = Locale.getDefault().country
        private set
    var nameValue: String = ""
        private set
    var emailValue: String = ""
        private set

    /**
     * Only the three text flags count, so a new image alone does not make this true.
     */
    val hasChanges
        get() = phoneChanged || nameChanged || emailChanged

    private fun resetChanges() {
        phoneChanged = false
        nameChanged = false
        emailChanged = false
        updateCanSave()
    }

    fun loadUser(
        user: User,
        context: Context,
        preferredLanguage: CountryCodePicker.Language,
    ) {
        name.value = user.name
        // Kept in national form so onPhoneChanged can compare it with what the user types into the
        // national-number field.
        phone.value = toNationalNumber(user.phone)
        email.value = user.email
        // The region comes from the stored number when the picker library can match it; otherwise
        // it falls back to the device locale's country.
        if (DisplayText.isMeaningful(user.phone)) {
            val countryInfo = com.hbb20.CCPCountry.getCountryForNumber(context, preferredLanguage, user.phone)
            if (countryInfo != null) {
                countryCodeValue.value = countryInfo.phoneCode
                countryCode = countryInfo.nameCode
            } else {
                setCountryFromLocale(context, preferredLanguage)
            }
        } else {
            setCountryFromLocale(context, preferredLanguage)
        }
        // Active accounts outside statuses 1 and 5 get read-only fields
        if (user.disableUserInfoEdit && user.teamStatus != 1 && user.teamStatus != 5) {
            // Read-only fields carry their value, or DisableNotValue when there is nothing to
            // show; the phone passed here is the stored full number, not the national form.
            nameState.value = if (user.name.isEmpty()) FieldState.DisableNotValue(Unit) else FieldState.Disable(user.name)
            phoneState.value = if (DisplayText.isMeaningful(user.phone)) FieldState.Disable(user.phone) else FieldState.DisableNotValue(Unit)
            emailState.value = if (DisplayText.isMeaningful(user.email)) FieldState.Disable(user.email) else FieldState.DisableNotValue(Unit)
        } else {
            // Editable fields always get Enable; a missing email becomes an empty string so the
            // view shows a blank input.
            nameState.value = FieldState.Enable(user.name)
            phoneState.value = FieldState.Enable(user.phone)
            when {
                DisplayText.isMeaningful(user.email) -> emailState.value = FieldState.Enable(user.email)
                DisplayText.isMeaningful(user.email) -> emailState.value = FieldState.Enable(user.email)
                else -> emailState.value = FieldState.Enable("")
            }
        }
    }

    private fun setCountryFromLocale(context: Context, preferredLanguage: CountryCodePicker.Language) {
        val deviceLocale = Locale.getDefault().country
        val country = com.hbb20.CCPCountry.getCountryForNameCodeFromLibraryMasterList(context, preferredLanguage, deviceLocale)
        countryCodeValue.value = country.phoneCode
        countryCode = Locale.getDefault().country
    }

    /**
     * The picker's country: its region checks the phone, its dialling code goes into the saved phone.
     */
    fun setCountryCode(nameCode: String) {
        countryCode = nameCode
        countryCodeValue.value = PhoneNumberUtil.getInstance().getCountryCodeForRegion(nameCode).toString()
    }

    fun setImageUrl(url: String) {
        if (DisplayText.isMeaningful(url)) imageEvent.value = ProfileEditorState.UrlState(url)
        else imageEvent.value = ProfileEditorState.ShowDefaultState(Unit)
    }

    fun setImageBitmap(context: Context, bitmap: Bitmap) {
        saveResult.value = UiAction.ShowProgress()
        // The bitmap is written on a background dispatcher, so results go out through postValue;
        // progress is dismissed whether storing succeeds or throws.
        imageJob = viewModelScope.launch(Dispatchers.Default) {
            try {
                val file = BitmapStore.saveBitmap(context, "Personal", bitmap)
                imageEvent.postValue(ProfileEditorState.FilePathState(file))
                imageUrl.postValue("")
                // canSave is set directly rather than through a flag, so the next updateCanSave
                // call recomputes it from the text flags alone.
                canSave.postValue(true)
            } catch (e: Exception) {
                imageEvent.postValue(ProfileEditorState.ErrorState(e.message ?: ""))
            }
            saveResult.postValue(UiAction.DismissProgress())
        }
    }

    fun onNameChanged(value: String) {
        // A baseline that is not meaningful compares as empty, so leaving an originally blank name
        // blank is not a change.
        nameChanged = value != (name.value ?: "").orEmptyIfInvalid()
        updateCanSave()
        nameValue = value
    }

    fun onPhoneChanged(value: String) {
        // An empty number counts as invalid, so clearing the phone raises phoneInvalid and never
        // marks it changed; spaces are ignored in the comparison, so "555 1234" equals "5551234".
        val isValid = if (value.isEmpty()) false else PhoneNumberFormatter.isValidNumber(value, countryCode)
        phoneChanged = value.replace(" ", "") != (phone.value ?: "").replace(" ", "") && isValid
        phoneInvalid.postValue(!isValid)
        updateCanSave()
        phoneNumber = value
    }

    fun onEmailChanged(value: String) {
        var isValid = true
        // An empty email counts as valid, so clearing an existing email marks it as changed.
        if (value.isNotEmpty()) {
            isValid = Patterns.EMAIL_ADDRESS.matcher(value).matches()
        }
        emailChanged = value != (email.value ?: "").orEmptyIfInvalid() && isValid
        emailInvalid.postValue(!isValid)
        updateCanSave()
        emailValue = value
    }

    /**
     * Puts the dial code in front of the normalized form of dial code plus typed number, and
     * returns an empty string when no number was typed.
     */
    private fun buildFullPhone(): String {
        val dialCode = PhoneNumberFormatter.buildDialCode(countryCode, countryCodeValue.value ?: "")
        return if (phoneNumber.isNotEmpty()) {
            val fullNumber = "$dialCode${phoneNumber}"
            "$dialCode${PhoneNumberFormatter.normalizeNumber(fullNumber)}"
        } else {
            ""
        }
    }

    fun savePersonal() {
        saveResult.value = UiAction.ShowProgress()
        saveJob = viewModelScope.launch {
            // The repository gets the imageEvent LiveData itself, not its current value, along
            // with the typed name, email and full phone.
            iPersonalRepositoryFlow.callUpdateFlow(
                imageEvent,
                nameValue,
                emailValue,
                buildFullPhone(),
            ).collect {
                withContext(Dispatchers.Main) {
                    // On success, only fields flagged as changed are written to UserManager's
                    // current user; needToRefresh becomes true when phone or email changed, not
                    // for name or image.
                    when (it) {
                        is ResponseOutcome.Success -> {
                            if (nameChanged) {
                                UserManager.instance.currentUser.name = nameValue
                                onNameChanged(nameValue)
                            }
                            // A non-null item is taken as the new image URL, stored on the current
                            // user and shown through setImageUrl.
                            it.item?.let { newImageUrl ->
                                imageUrl.value = newImageUrl
                                UserManager.instance.currentUser.profilePath = newImageUrl
                                setImageUrl(newImageUrl)
                            }
                            var needToRefresh = false
                            if (phoneChanged) {
                                val newPhone = buildFullPhone()
                                UserManager.instance.currentUser.phone = newPhone
                                needToRefresh = true
                            }
                            if (emailChanged) {
                                UserManager.instance.currentUser.email = emailValue
                                needToRefresh = true
                            }
                            saveResult.value = UiAction.Data(needToRefresh)
                            // Clearing the flags afterwards keeps save disabled until the user
                            // edits again.
                            resetChanges()
                        }
                        is ResponseOutcome.Error -> {
                            // The raw throwable is reported when the mapper has no entry or the
                            // entry lacks a title; otherwise the localized title and message ids
                            // are sent.
                            val errorResource = errorMessageWidgetDomain.getErrorMessageResourceId(it.throwable.getName())
                            if (errorResource == null || errorResource.titleId == null) {
                                saveResult.value = UiAction.Error(it.throwable)
                            } else {
                                saveResult.value = UiAction.ProvideShowMultipleLanguagesError(
                                    errorResource.titleId,
                                    errorResource.messageId,
                                )
                            }
                        }
                    }
                    // This runs after either outcome, so the progress indicator always ends once a
                    // result arrives.
                    saveResult.value = UiAction.DismissProgress()
                }
            }
        }
    }

    fun updateCanSave() {
        canSave.value = hasChanges
    }

    private fun toNationalNumber(value: String): String {
        return if (DisplayText.isMeaningful(value)) PhoneNumberFormatter.toLocalNumber(value) else ""
    }

    override fun onCleared() {
        super.onCleared()
        // Stops an unfinished save or image write when the ViewModel is cleared.
        saveJob?.cancel()
        imageJob?.cancel()
    }

    private fun String.orEmptyIfInvalid(): String {
        return if (DisplayText.isMeaningful(this)) this else ""
    }

    /**
     * View states for each field: read-only with a value, read-only with nothing to show, or
     * editable.
     */
    sealed class FieldState {
        data class Disable(val value: String) : FieldState()
        data class DisableNotValue(val unit: Unit) : FieldState()
        data class Enable(val value: String?) : FieldState()
    }
}
