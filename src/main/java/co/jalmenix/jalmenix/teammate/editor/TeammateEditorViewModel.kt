package co.jalmenix.jalmenix.teammate.editor

import android.content.Context
import android.graphics.Bitmap
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.personal_profile_editor.ProfileEditorState
import co.jalmenix.jalmenix.util.BitmapStore
import co.jalmenix.jalmenix.util.DisplayText as StringUtils
import co.jalmenix.jalmenix.util.UiAction
import app.json.ResponseOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TeammateEditorViewModel : ViewModel() {

    /**
     * Each field flow is a MutableSharedFlow with no replay, so events emitted before the UI
     * starts collecting are lost.
     */
    private val nameMutable = MutableSharedFlow<EmployCodeEvent>()
    val nameFlow: Flow<EmployCodeEvent>
        get() = nameMutable

    private val emailMutable = MutableSharedFlow<EmployCodeEvent>()
    val emailFlow: Flow<EmployCodeEvent>
        get() = emailMutable

    private val employCodeMutable = MutableSharedFlow<EmployCodeEvent>()
    val employCodeFlow: Flow<EmployCodeEvent>
        get() = employCodeMutable

    private val imageMutable = MutableSharedFlow<ProfileEditorState>()
    val employImageFlow: Flow<ProfileEditorState>
        get() = imageMutable

    private val saveResultMutable = MutableSharedFlow<UiAction<Boolean>>()
    val saveResultFlow: Flow<UiAction<Boolean>>
        get() = saveResultMutable

    private val errorMessageWidget = ErrorManager()

    fun setImageUrl(url: String) {
        viewModelScope.launch {
            if (StringUtils.isMeaningful(url)) {
                imageMutable.emit(ProfileEditorState.UrlState(url))
            } else {
                imageMutable.emit(ProfileEditorState.ShowDefaultState(Unit))
            }
        }
    }

    /**
     * The bitmap is written under the "Personal" name. Any exception from the save becomes an
     * ErrorState, with an empty message when the exception has none.
     */
    fun setImageBitmap(context: Context, bitmap: Bitmap) {
        viewModelScope.launch {
            try {
                val file = BitmapStore.saveBitmap(context, "Personal", bitmap)
                imageMutable.emit(ProfileEditorState.FilePathState(file))
            } catch (error: Exception) {
                imageMutable.emit(ProfileEditorState.ErrorState(error.message.orEmpty()))
            }
        }
    }

    /**
     * An empty or non-meaningful id is an error in both modes. When isInit is true the value is
     * reported as EmployCodeNothing rather than as an edit.
     */
    fun setEmployeeId(employeeId: String, isInit: Boolean) {
        viewModelScope.launch {
            if (employeeId.isEmpty()) {
                employCodeMutable.emit(EmployCodeEvent.EmployCodeError())
            } else {
                val isValid = StringUtils.isMeaningful(employeeId)
                if (!isValid) {
                    employCodeMutable.emit(EmployCodeEvent.EmployCodeError())
                    return@launch
                }
                if (!isInit) {
                    employCodeMutable.emit(EmployCodeEvent.EmployCodeEditor(employeeId))
                } else {
                    employCodeMutable.emit(EmployCodeEvent.EmployCodeNothing(employeeId))
                }
            }
        }
    }

    /**
     * Unlike setEmployeeId, only an empty name is rejected here; StringUtils.isMeaningful is not
     * applied.
     */
    fun setName(name: String, isInit: Boolean) {
        viewModelScope.launch {
            if (name.isEmpty()) {
                nameMutable.emit(EmployCodeEvent.EmployCodeError())
            } else {
                if (!isInit) {
                    nameMutable.emit(EmployCodeEvent.EmployCodeEditor(name))
                } else {
                    nameMutable.emit(EmployCodeEvent.EmployCodeNothing(name))
                }
            }
        }
    }

    /**
     * Here the argument order is reversed compared with setName and setEmployeeId. While editing,
     * an empty email counts as valid and is emitted as an edit; only a non-empty string that fails
     * Patterns.EMAIL_ADDRESS is an error.
     */
    fun setEmail(isInit: Boolean, email: String) {
        viewModelScope.launch {
            if (!isInit) {
                if (email.isNotEmpty()) {

                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        emailMutable.emit(EmployCodeEvent.EmployCodeEditor(email))
                    } else {
                        emailMutable.emit(EmployCodeEvent.EmployCodeError())
                    }
                } else {
                    emailMutable.emit(EmployCodeEvent.EmployCodeEditor(email))
                }
            } else {
                emailMutable.emit(EmployCodeEvent.EmployCodeNothing(email))
            }
        }
    }

    /**
     * Collects the outcome of a save request and turns it into UiActions on saveResultFlow. It
     * works through the model passed in rather than the enclosing instance, so that model decides
     * which flows receive the events.
     */
    inner class SendEditorCollector(
        private val model: TeammateEditorViewModel,
        private val scope: CoroutineScope
    ) : FlowCollector<ResponseOutcome<String, CamelotErrorElement>> {
        override suspend fun emit(value: ResponseOutcome<String, CamelotErrorElement>) {
            when (value) {
                is ResponseOutcome.Success -> {
                    model.updateShopInformationList(value.item)
                    model.saveResultMutable.emit(UiAction.Data(true))
                }
                is ResponseOutcome.Error -> {
                    // The error name is the lookup key. When there is no entry, or the entry has
                    // no titleId, the raw error is passed on instead of a localized title and
                    // message.
                    val messageSlice = model.errorMessageWidget.lookup(value.throwable.name)
                    val titleId: Int? = messageSlice?.titleId
                    if (messageSlice == null || titleId == null) {
                        model.saveResultMutable.emit(UiAction.Error(value.throwable))
                    } else {
                        model.saveResultMutable.emit(
                            UiAction.ProvideShowMultipleLanguagesError(
                                titleId,
                                messageSlice.message
                            )
                        )
                    }
                }
            }
            // Runs after either branch of the when, so the progress indicator is dismissed on
            // success and on error alike, always after the result action has been emitted.
            model.saveResultMutable.emit(UiAction.DismissProgress())
        }
    }

}
