/*
 * Backs a customer dialogue information screen: each public method starts one request and reports
 * its progress, result or error through a LiveData that the screen observes, so the screen never
 * calls the repositories itself. updateDialog must run before unbindSales for the local Realm copy
 * of the current dialog to be changed, because unbindSales reads the dialog that updateDialog
 * stored. unbindSales and postCreateNewCase collect flows in viewModelScope and are cancelled with
 * the ViewModel, while loadDialogueForRoom gets its answer through a JalmenixRepository callback.
 * Realm is reached through RealmDbManager's singleton instead of a constructor dependency.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatApi
import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import assignment.AuthorResolver
import app.json.ApiResult
import app.json.ResponseResult
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.struct.request.StartConversationRequest
import co.jalmenix.jalmenix.api.struct.response.ContactDetailElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.customer_infomation.ICustomerInformationRepository
import co.jalmenix.jalmenix.customer_infomation.StartConversationDataSource
import co.jalmenix.jalmenix.data.bean.WebContactState
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.ItemErrorUiEvent
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn

/**
 * Receives its three data sources through the constructor so the factory can supply them; the
 * ViewModel creates none of them itself.
 */
class CustomerDialogueInformationViewModel(
    private val repository: ICustomerInformationRepository,
    private val jalmenixRepository: JalmenixRepository,
    private val startConversionResponseStorageProvider: StartConversationDataSource
) : ViewModel() {
    /**
     * Each private mutable holder sits behind a read-only LiveData, so only this class writes
     * values and observers only read them.
     */
    private val mutableAuthor = MutableLiveData<Author?>()
    val authorLiveData: LiveData<Author?> = mutableAuthor

    /**
     * Carries the unbindSales sequence: ShowProgress, then DismissProgress, then either Error or
     * Data holding the closeCase flag.
     */
    private val mutableLoadingState = MutableLiveData<ChannelExceptionUiState<Boolean>>()
    val loadingState: LiveData<ChannelExceptionUiState<Boolean>> = mutableLoadingState

    /**
     * Filled by loadOtherConversations; an empty list is published when the contact has no other
     * conversations.
     */
    private val mutableOtherDialogues = MutableLiveData<List<WebContactState>>()
    val otherDialogues: LiveData<List<WebContactState>> = mutableOtherDialogues

    /**
     * Results of loadDialogueForRoom; Error events also carry the WebContactState that was passed
     * in, so the screen can tie the error to that item.
     */
    private val mutableSendResult = MutableLiveData<ItemErrorUiEvent<EasychatDialog?, WebContactState>>()
    val sendResult: LiveData<ItemErrorUiEvent<EasychatDialog?, WebContactState>> = mutableSendResult

    /**
     * Results of postCreateNewCase, exposed to observers only as read-only LiveData.
     */
    private val createCaseEvent = SingleLiveEvent<UiResult<EasychatDialog>>()
    val createCaseResult: LiveData<UiResult<EasychatDialog>> = createCaseEvent

    /**
     * Set by updateDialog and read by unbindSales to find the Realm row to change; stays null
     * until updateDialog runs.
     */
    var dialog: EasychatDialog? = null
    var author: Author? = null

    /**
     * Holds the last ContactDetailElement passed to loadOtherConversations.
     */
    var contactDetail: ContactDetailElement? = null

    fun unbindSales(
        platform: String,
        channelId: String,
        userName: String,
        closeCase: Boolean
    ) {
        // viewModelScope runs on the main dispatcher, so LiveData values are set directly here;
        // flowOn moves only the upstream closeCase work to the IO dispatcher.
        viewModelScope.launch {
            mutableLoadingState.value = ChannelExceptionUiState.ShowProgress()

            repository.closeCase(platform, channelId, userName, closeCase)
                .flowOn(Dispatchers.IO)
                .collect {
                    // Progress is dismissed for every emission before the outcome is published, so
                    // an Error or Data state always comes after a DismissProgress.
                    mutableLoadingState.value = ChannelExceptionUiState.DismissProgress()

                    when (it) {
                        is ResponseResult.Error -> {
                            // The repository throwable is wrapped so observers always receive a
                            // JalmenixChannelException, keeping only its error message.
                            mutableLoadingState.value = ChannelExceptionUiState.Error(
                                JalmenixChannelException(
                                    message = it.throwable.getErrorMessage()
                                ),
                            )
                        }
                        is ResponseResult.Success -> {
                            // With no dialog stored by updateDialog the Realm copy is left
                            // unchanged; if no row matches the id, findFirst returns null and
                            // nothing is written.
                            this@CustomerDialogueInformationViewModel.dialog?.let { currentDialog ->
                                // Clear the assigned agent on the locally stored dialog
                                RealmDbManager.getInstance().realm.executeTransaction {
                                    it.where(EasychatDialog::class.java).equalTo("mId", currentDialog.id)
                                        .findFirst()?.asignedAgentUserName = ""
                                }
                            }

                            // Observers of authorLiveData receive null once the unbind succeeds.
                            mutableAuthor.value = null
                            mutableLoadingState.value =
                                ChannelExceptionUiState.Data(closeCase)
                        }
                    }
                }
        }
    }

    fun updateDialog(dialog: EasychatDialog) {
        this.dialog = dialog

        // The resolved author is kept both in the field and in the LiveData, so code can read it
        // directly while the screen observes it.
        val author = AuthorResolver.resolve(dialog)
        this.author = author
        mutableAuthor.value = author
    }

    fun loadOtherConversations(
        contactDetailElement: ContactDetailElement,
        dialog: EasychatDialog
    ) {
        this.contactDetail = contactDetailElement;

        // A null otherConversations block still publishes an empty list, so entries left from an
        // earlier contact are replaced.
        if (contactDetailElement.content.otherConversations != null) {
            val otherListDialog = mutableListOf<WebContactState>()
            val _otherConversations = contactDetailElement.content.otherConversations
            // All web conversations are grouped under one webchat entry named after the current
            // team, and that entry is added only when at least one web conversation exists.
            if (_otherConversations!!.webContactConversations != null && _otherConversations.webContactConversations!!.isNotEmpty()) {
                val webContact = WebContactState()
                webContact.value = "webchat"
                webContact.pageName = UserManager.instance.teamName
                for (webContacts in _otherConversations.webContactConversations!!) {
                    webContact.conversations.add(webContacts)
                }
                otherListDialog.add(webContact)
            }

            if (_otherConversations.channelContactConversations != null && _otherConversations.channelContactConversations!!.isNotEmpty()) {
                // Each channel conversation becomes its own entry. Example: 3 web conversations
                // and 2 channel conversations give 3 entries, the webchat entry first and then the
                // 2 channel entries in input order.
                for (channelContact in _otherConversations.channelContactConversations!!) {
                    val _channelContact = WebContactState()
                    _channelContact.value = channelContact.platform
                    _channelContact.pageId = channelContact.channelId
                    _channelContact.avatarUrl = channelContact.channelUsername

                    _channelContact.label = channelContact.roomId
                    _channelContact.pageName = channelContact.channelName
                    otherListDialog.add(_channelContact)
                }
            }

            mutableOtherDialogues.value = otherListDialog
        } else {
            mutableOtherDialogues.value = emptyList()
        }
    }

    fun loadDialogueForRoom(roomId: String, otherDialogueElement: WebContactState) {
        // Progress is shown before the request, and every callback path publishes DismissProgress
        // as its last event.
        mutableSendResult.value = ItemErrorUiEvent.ShowProgress()

        jalmenixRepository.getCaseById(roomId, object : ChatApi.ExceptionCallback {
            override fun onError(message: String?) {
                mutableSendResult.value =
                    ItemErrorUiEvent.Error(
                        JalmenixChannelException(
                            message = message
                        ), otherDialogueElement
                    )
                mutableSendResult.value = ItemErrorUiEvent.DismissProgress()
            }

            override fun onSuccess(result: EasychatDialog?) {
                if (result != null) {
                    // The case is saved to Realm and then looked up again by id, so the Data event
                    // holds what findCaseById returns; a null result skips this and only dismisses
                    // progress.
                    RealmDbManager.getInstance().saveCase(result)
                    val dialog = RealmDbManager.getInstance().findCaseById(result.id)
                    mutableSendResult.value = ItemErrorUiEvent.Data(dialog)
                }

                mutableSendResult.value = ItemErrorUiEvent.DismissProgress()
            }

            // A non-null channel error is copied field by field (message, status code, exception
            // type) into a new exception, and a null one becomes a generic Unknown error, so
            // observers always get an exception to show.
            override fun onChannelError(e: JalmenixChannelException?) {
                if (e != null) {
                    mutableSendResult.value = ItemErrorUiEvent.Error(
                        JalmenixChannelException(
                            message = e.message,
                            statusCode = e.statusCode,
                            exceptionType = e.getExceptionType()
                        ), otherDialogueElement
                    )
                } else {
                    mutableSendResult.value =
                        ItemErrorUiEvent.Error(
                            JalmenixChannelException(
                                message = "Unknown error"
                            ), otherDialogueElement
                        )
                }

                mutableSendResult.value = ItemErrorUiEvent.DismissProgress()
            }
        })
    }

    fun postCreateNewCase(platform: String, channelId: String, userName: String) {
        viewModelScope.launch {
            // Progress is set before the flow is collected; each emitted ApiResult maps to one or
            // two UiResult values.
            createCaseEvent.value = UiResult.ShowProgress()

            startConversionResponseStorageProvider.startConversation(
                StartConversationRequest(
                    platform,
                    channelId,
                    userName
                )
            ).collect {
                when (it) {
                    is ApiResult.DbError -> {
                        // A database error keeps only the throwable's message, then progress is
                        // dismissed.
                        createCaseEvent.value =
                            UiResult.Error(JalmenixChannelException(message = it.throwable.message))
                        createCaseEvent.value = UiResult.DismissProgress()
                    }
                    is ApiResult.HttpError -> {
                        // This cast throws ClassCastException if the HTTP error is not an
                        // JalmenixChannelException.
                        createCaseEvent.value = UiResult.Error(it.throwable as JalmenixChannelException)
                        createCaseEvent.value = UiResult.DismissProgress()
                    }
                    is ApiResult.Success -> {
                        // A Success without an item is reported as an Unknown error instead of
                        // Data, since Data needs a non-null EasychatDialog.
                        it.item?.let {
                            createCaseEvent.value = UiResult.Data(it)
                        } ?: run {
                            createCaseEvent.value =
                                UiResult.Error(
                                    JalmenixChannelException(
                                        message = "Unknown error"
                                    )
                                )
                        }
                    }
                }
            }
        }
    }
}
