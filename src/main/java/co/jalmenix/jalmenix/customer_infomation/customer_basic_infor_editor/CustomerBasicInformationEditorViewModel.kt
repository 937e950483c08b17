/*
 * Holds the state for editing one customer field (name, phone, email or note) and saves it through
 * the repository. fetchContactDetailIfNeeded takes the starting value from the bundle or from a
 * contact-detail request and passes it to setInitialValue. setInitialValue records originalValue
 * and runs onValueChanged. onValueChanged stores currentValue and recomputes saveEnabled and
 * validation using the current type. save picks one of four update methods by type, and each one
 * streams progress and then either an error or the saved value into saveResult. The fields
 * originalValue, currentValue, type and mobileNumberEditorStatus are shared by all of these paths.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.custom_view.mobile.PhoneValidation
import co.jalmenix.jalmenix.customer_infomation.ICustomerInformationRepository
import co.jalmenix.jalmenix.util.ApiErrorResult
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.EmailValidator
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.FieldResolutionFailure
import co.jalmenix.jalmenix.util.JobTracker
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.Multilingual
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.RequestUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.json.ResponseResult

class CustomerBasicInformationEditorViewModel (
    private val repository: ICustomerInformationRepository
) : ViewModel() {

    /**
     * Tracks only the contact-detail fetch job so that onCleared can cancel it; the update
     * coroutines run in viewModelScope without being added here.
     */
    private val jobTracker = JobTracker()
    /**
     * Used only when the contact-detail fetch fails, to turn the throwable's name into a title and
     * message or an unknown result.
     */
    private val nameValidator: ErrorMapper = DefaultErrorMessageResolver()

    /**
     * Starts false, so save stays disabled until the first onValueChanged enables it.
     */
    private val mutableSaveEnabled = MutableLiveData(false)
    val saveEnabled: LiveData<Boolean> = mutableSaveEnabled

    /**
     * Has no initial value, and only the NAME and EMAIL branches of updateValidation ever write to
     * it.
     */
    private val mutableValidation = MutableLiveData<InputValidation>()
    val validation: LiveData<out InputValidation?> = mutableValidation

    /**
     * For each repository emission during a save, observers see ShowProgress once, then
     * DismissProgress, then Error or Data.
     */
    private val mutableSaveResult = MutableLiveData<ChannelExceptionUiState<String>?>()
    val saveResult: LiveData<ChannelExceptionUiState<String>?> = mutableSaveResult

    private val bundleEvent = SingleLiveEvent<RequestUiState<BasicInformationBundle?>>()
    val bundleEvents: LiveData<RequestUiState<BasicInformationBundle?>> = bundleEvent

    /**
     * Set only by setInitialValue. It is always compared through sanitize, so a value that
     * DisplayText does not treat as meaningful counts as empty.
     */
    private var originalValue: String = ""
    /**
     * The latest editor text passed to onValueChanged; getCurrentValue returns it and the PHONE
     * save rule reads it.
     */
    private var currentValue: String = ""

    /**
     * Chooses the save-enabled rule, the validation rule and the repository call used by save; it
     * stays NOTE until setInitialValue assigns the bundle's type.
     */
    var type: BasicInformationType = BasicInformationType.NOTE

    /**
     * The repository flow runs upstream on Dispatchers.IO, while collection and the LiveData
     * writes stay in viewModelScope. On success, Data carries the submitted value, not anything
     * returned by the server.
     */
    private fun updateCustomerName(value: String, platform: String, channelId: String, userName: String){
        viewModelScope.launch {
            mutableSaveResult.setValue(ChannelExceptionUiState.ShowProgress())
            repository.updateName(value, platform, channelId, userName).flowOn(Dispatchers.IO).collect {
                mutableSaveResult.setValue(ChannelExceptionUiState.DismissProgress())
                if (it is ResponseResult.Error)
                    mutableSaveResult.setValue(ChannelExceptionUiState.Error(JalmenixChannelException(it.throwable.getErrorMessage())))
                else if (it is ResponseResult.Success)
                    mutableSaveResult.setValue(ChannelExceptionUiState.Data(value))
            }
        }
    }

    /**
     * Notes are saved against caseId alone; platform, channelId and userName are not used here.
     */
    private fun updateCustomerNote(value: String, caseId: String){
        viewModelScope.launch {
            mutableSaveResult.setValue(ChannelExceptionUiState.ShowProgress())
            repository.addNote(value, caseId).flowOn(Dispatchers.IO).collect {
                mutableSaveResult.setValue(ChannelExceptionUiState.DismissProgress())
                if (it is ResponseResult.Error)
                    mutableSaveResult.setValue(ChannelExceptionUiState.Error(JalmenixChannelException(it.throwable.getErrorMessage())))
                else if (it is ResponseResult.Success)
                    mutableSaveResult.setValue(ChannelExceptionUiState.Data(value))
            }
        }
    }

    /**
     * Follows the same progress, dismiss and result sequence as the name update, using
     * updatePhone.
     */
    private fun updateCustomerPhone(value: String, platform: String, channelId: String, userName: String){
        viewModelScope.launch {
            mutableSaveResult.setValue(ChannelExceptionUiState.ShowProgress())
            repository.updatePhone(value, platform, channelId, userName).flowOn(Dispatchers.IO).collect {
                mutableSaveResult.setValue(ChannelExceptionUiState.DismissProgress())
                if (it is ResponseResult.Error)
                    mutableSaveResult.setValue(ChannelExceptionUiState.Error(JalmenixChannelException(it.throwable.getErrorMessage())))
                else if (it is ResponseResult.Success)
                    mutableSaveResult.setValue(ChannelExceptionUiState.Data(value))
            }
        }
    }

    /**
     * Follows the same progress, dismiss and result sequence as the name update, using
     * updateEmail.
     */
    private fun updateCustomerEmail(value: String, platform: String, channelId: String, userName: String){
        viewModelScope.launch {
            mutableSaveResult.setValue(ChannelExceptionUiState.ShowProgress())
            repository.updateEmail(value, platform, channelId, userName).flowOn(Dispatchers.IO).collect {
                mutableSaveResult.setValue(ChannelExceptionUiState.DismissProgress())
                if (it is ResponseResult.Error)
                    mutableSaveResult.setValue(ChannelExceptionUiState.Error(JalmenixChannelException(it.throwable.getErrorMessage())))
                else if (it is ResponseResult.Success)
                    mutableSaveResult.setValue(ChannelExceptionUiState.Data(value))
            }
        }
    }

    /**
     * Null until onMobileNumberChanged is first called. For PHONE, only a Correct status can
     * enable save.
     */
    var mobileNumberEditorStatus: PhoneValidation? = null

    /**
     * The status is stored before onValueChanged so that updateSaveEnabled sees the new phone
     * status along with the new text.
     */
    fun onMobileNumberChanged(mobileNumberEditorStatus: PhoneValidation, content: String) {
        this.mobileNumberEditorStatus = mobileNumberEditorStatus
        onValueChanged(content)
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancels the pending contact-detail fetch if it has not finished.
        jobTracker.cancel()
    }

    /**
     * Example with original "Ann": for NAME, "Ann" and "" disable save and "Anna" enables it. For
     * NOTE, any difference enables save, including clearing the text. For EMAIL, an empty value
     * enables save only when the sanitized original is not empty; a non-empty value must differ
     * from the original and pass EmailValidator.
     */
    private fun updateSaveEnabled(value: String, type: BasicInformationType) {
        when (type) {
            BasicInformationType.NAME -> {
                if (value == sanitize(originalValue)) mutableSaveEnabled.setValue(false)
                else mutableSaveEnabled.setValue(value.isNotEmpty())
            }
            BasicInformationType.NOTE -> {
                mutableSaveEnabled.setValue(value != sanitize(originalValue))
            }
            BasicInformationType.PHONE -> {
                when (mobileNumberEditorStatus) {
                    is PhoneValidation.Correct -> {
                        // Compares currentValue, which onValueChanged has just set to the same
                        // text as value.
                        mutableSaveEnabled.setValue(currentValue != sanitize(originalValue))
                    }
                    is PhoneValidation.Error -> {
                        mutableSaveEnabled.setValue(false)
                    }
                    is PhoneValidation.Nothing -> {
                        mutableSaveEnabled.setValue(false)
                    }
                    else -> mutableSaveEnabled.setValue(false)
                }
            }
            BasicInformationType.EMAIL -> {
                if (value.isNotEmpty()) {
                    if (value == sanitize(originalValue)) mutableSaveEnabled.setValue(false)
                    else mutableSaveEnabled.setValue(EmailValidator.isValidEmail(value))
                }
                else mutableSaveEnabled.setValue(value != sanitize(originalValue))
            }
        }
    }

    /**
     * PHONE and NOTE leave validation unchanged. For EMAIL, the message uses Android's
     * Patterns.EMAIL_ADDRESS, while save enabling uses EmailValidator, and an empty email counts
     * as Valid.
     */
    private fun updateValidation(value: String, type: BasicInformationType) {
        when (type) {
            BasicInformationType.NAME -> {
                if (value.isEmpty()) mutableValidation.setValue(InputValidation.Invalid(R.string.editor_empty_information_toast))
                else mutableValidation.setValue(InputValidation.Valid())
            }
            BasicInformationType.EMAIL -> {
                if (value.isNotEmpty()) {
                    if (Patterns.EMAIL_ADDRESS.matcher(value).matches()) mutableValidation.setValue(InputValidation.Valid())
                    else mutableValidation.setValue(InputValidation.Invalid(R.string.customer_information_editor_email_format_incorrect))
                }
                else mutableValidation.setValue(InputValidation.Valid())
            }
            else -> {}
        }
    }

    fun fetchContactDetailIfNeeded(basicInformationBundle: BasicInformationBundle) {
        // The value to edit is loaded from the contact detail when the bundle does not carry it
        if (basicInformationBundle.isNeedCallContactDetail) {
            // Progress is shown only on this path; when the bundle already holds the value, no
            // progress events are sent.
            bundleEvent.setValue(RequestUiState.ShowProgress())
            jobTracker.add(viewModelScope.launch {
                repository.getContactDetail(
                    basicInformationBundle.platform,
                    basicInformationBundle.channelId,
                    basicInformationBundle.userName
                ).collect {
                    when (it) {
                        is ResponseResult.Error -> {
                            // The mapping uses the throwable's name. The three mapped kinds send
                            // ApiError with a title and message, and Unknown falls back to the
                            // throwable's raw error message.
                            val errorMessage = nameValidator.toErrorResult(it.throwable.getName())
                            when (errorMessage) {
                                is Multilingual.HasMultilingual -> {
                                    bundleEvent.setValue(RequestUiState.ApiError(errorMessage.title , errorMessage.message))
                                }
                                is FieldResolutionFailure.Failure -> {
                                    bundleEvent.setValue(RequestUiState.ApiError(errorMessage.title , errorMessage.message))
                                }
                                is ApiErrorResult.Known -> {
                                    bundleEvent.setValue(RequestUiState.ApiError(errorMessage.title , errorMessage.message))
                                }
                                is ApiErrorResult.Unknown -> {
                                    bundleEvent.setValue(RequestUiState.Error(
                                        it.throwable.getErrorMessage()
                                    ))
                                }
                            }
                        }
                        is ResponseResult.Success -> {
                            val data = it.item
                            // Picks the contact field that matches the bundle type; a null field
                            // becomes an empty string.
                            val realValue = when (basicInformationBundle.type) {
                                BasicInformationType.NAME -> {
                                    data.content.name
                                }
                                BasicInformationType.PHONE -> {
                                    data.content.phone
                                }
                                BasicInformationType.EMAIL -> {
                                    data.content.email
                                }
                                BasicInformationType.NOTE -> {
                                    data.content.note
                                }
                            } ?: ""
                            // Rebuilds the bundle with the fetched value, copying the other fields
                            // and passing false as the last argument.
                            val newBundle = BasicInformationBundle(basicInformationBundle.platform,basicInformationBundle.channelId,basicInformationBundle.userName,basicInformationBundle.caseId,basicInformationBundle.type,realValue,false)
                            // Observers get Data before setInitialValue runs, and DismissProgress
                            // comes only after the initial state is set.
                            bundleEvent.setValue(RequestUiState.Data(newBundle))
                            setInitialValue(basicInformationBundle.type, realValue)
                            bundleEvent.setValue(RequestUiState.DismissProgress())
                        }
                    }
                }
            })

        }
        else {
            // The initial state is set before the unchanged bundle is sent as Data.
            setInitialValue(basicInformationBundle.type, basicInformationBundle.content2BeEdited)
            bundleEvent.setValue(RequestUiState.Data(basicInformationBundle))
        }
    }

    fun getCurrentValue(): String {
        return currentValue
    }

    /**
     * Returns the value unchanged when DisplayText.isMeaningful accepts it, otherwise an empty
     * string.
     */
    private fun sanitize(orgValue: String): String {
        return when {
            DisplayText.isMeaningful(orgValue) -> orgValue
            else -> ""
        }
    }

    /**
     * Runs onValueChanged so that saveEnabled and validation reflect the loaded value, then stores
     * the type that later edits and save use.
     */
    private fun setInitialValue(type: BasicInformationType, value: String) {
        originalValue = value
        onValueChanged(value)
        this.type = type
    }

    /**
     * Called for each edit. currentValue is set first because the PHONE rule in updateSaveEnabled
     * reads that field.
     */
    fun onValueChanged(value: String) {
        currentValue = value
        updateSaveEnabled(value, type)
        updateValidation(value, type)
    }

    /**
     * The branch comes from the stored type, not from the arguments. caseId is used only for NOTE,
     * and platform, channelId and userName only for the other types.
     */
    fun save(value: String, platform: String, channelId: String, userName: String, caseId: String) {
        when (type) {
            BasicInformationType.NAME -> {
                updateCustomerName(value, platform, channelId, userName)
            }
            BasicInformationType.PHONE -> {
                updateCustomerPhone(value, platform, channelId, userName)
            }
            BasicInformationType.EMAIL -> {
                updateCustomerEmail(value, platform, channelId, userName)
            }
            BasicInformationType.NOTE -> {
                updateCustomerNote(value, caseId)
            }
        }
    }

    sealed class InputValidation {
        /**
         * The Unit default gives this data class the one constructor parameter Kotlin requires, so
         * all Valid instances are equal.
         */
        data class Valid(val unit: Unit = Unit) : InputValidation()
        /**
         * Holds a string resource id for the message the UI shows.
         */
        data class Invalid(val errorMessageResId: Int) : InputValidation()
    }

}
