/*
 * Holds the state of a customer information screen for one chat dialog and exposes it to the UI as
 * LiveData. selectDialog records the dialog and its customer Author, and the edit, activation and
 * delete methods later read them through currentDialog and currentCustomer. getContact and
 * getContactDetail load remote data from the repository and cache it in customerProfile and
 * contactDetail. Local edits and subscription changes can only republish those objects after a
 * successful load. Server changes go through the repository inside viewModelScope, and local
 * persistence goes through Realm transactions on RealmDbManager's shared instance.
 */
package co.jalmenix.jalmenix.customer_infomation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.struct.response.ContactDetailElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationBundle
import co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor.BasicInformationType
import co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor.TagInformationBundle
import co.jalmenix.jalmenix.customer_infomation.history.ContactsCartInformationListFragment
import co.jalmenix.jalmenix.data.bean.Contact
import co.jalmenix.jalmenix.util.PlatformUtil
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import app.realm.RealmDbManager
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.json.ChannelResult
import app.json.ResponseResult

/**
 * Every server call goes to the injected repository; this class only turns the results into UI
 * states and local Realm writes.
 */
class CustomerInformationViewModel (
    private val repository: ICustomerInformationRepository,
) : ViewModel() {
    /**
     * Set by selectDialog; deleteContact and the NOTE edit use its id to find the stored
     * EasychatDialog row.
     */
    var currentDialog: EasychatDialog? = null
    /**
     * The dialog's customer Author, or null when no author id matches customerUserName; activation
     * and name, phone and email edits are written against it.
     */
    var currentCustomer: Author? = null
    /**
     * Filled only by a successful getContact; updateCustomerSubscription changes its status in
     * place.
     */
    var customerProfile: Contact? = null
    /**
     * Filled only by a successful getContactDetail; updateBasicInformation edits its content in
     * place and republishes the same object.
     */
    var contactDetail: ContactDetailElement? = null

    /**
     * Each state is kept as a private mutable and public read-only pair, so only this class can
     * post values and observers can only read them.
     */
    private val mutableCustomerProfileState = MutableLiveData<ChannelExceptionUiState<Contact>>()
    val customerProfileState: LiveData<ChannelExceptionUiState<Contact>> = mutableCustomerProfileState

    private val mutableContactDetailState = MutableLiveData<ChannelExceptionUiState<ContactDetailElement>>()
    val contactDetailState: LiveData<ChannelExceptionUiState<ContactDetailElement>> = mutableContactDetailState

    private val mutableCustomer = MutableLiveData<Author?>()
    val customer: LiveData<Author?> = mutableCustomer

    private val mutableEditFinished = MutableLiveData<Boolean>()
    val editFinished: LiveData<Boolean> = mutableEditFinished

    private val mutableDeleteState = MutableLiveData<ChannelExceptionUiState<Unit>>()
    val deleteState: LiveData<ChannelExceptionUiState<Unit>> = mutableDeleteState

    private val mutableNavigationEvents = SingleLiveEvent<NavigationEvent>()
    val navigationEvents: LiveData<NavigationEvent> = mutableNavigationEvents


    /**
     * Call this before the edit and activation methods, because they read the currentDialog and
     * currentCustomer set here; observers receive null when no author matches.
     */
    fun selectDialog(dialog: EasychatDialog) {
        this.currentDialog = dialog
        this.currentCustomer = findCustomerAuthor(dialog)
        mutableCustomer.value = currentCustomer
    }

    /**
     * Uses the LiveData value setter, so callers must be on the main thread.
     */
    fun navigate(fragment2BeNavigated: NavigationEvent) {
        mutableNavigationEvents.value = fragment2BeNavigated
    }

    /**
     * Only ever posts true and nothing here resets it, so a new observer receives the stored true
     * again.
     */
    fun finishEditing() {
        mutableEditFinished.value = true
    }

    /**
     * The local isActive flag changes only after the server returns Success; on Error nothing
     * changes and no state is posted. The write is wrapped in a transaction because Realm requires
     * one to change managed objects.
     */
    fun updateCustomerActivate(dialog: EasychatDialog, activate: Boolean) {
        viewModelScope.launch {
            val result = repository.setRoomActive(activate, dialog.id, dialog.customerUserName)
            if (result is ChannelResult.Success) {
                RealmDbManager.getInstance().realm.executeTransaction{ currentCustomer?.isActive = activate }
                // Reposting the same object lets observers re-read isActive; with a null
                // currentCustomer this posts null.
                mutableCustomer.value = currentCustomer
            }
        }
    }

    /**
     * Name, phone and email go to two places. The in-memory contactDetail is changed and
     * republished, and the stored Author is updated. Each half is skipped on its own when its
     * source is null. NOTE goes to the contactDetail and the stored EasychatDialog. Any other type does nothing.
     */
    fun updateBasicInformation(value: String, type: BasicInformationType) {
        when (type) {
            // Example: renaming sets contactDetail.content.name and then the stored Author whose
            // mId equals currentCustomer's id; if no row matches, the ?. in updateNameInRealm
            // skips the write.
            BasicInformationType.NAME -> {
                contactDetail?.let {
                    it.content.name = value
                    mutableContactDetailState.value = ChannelExceptionUiState.Data(it)
                }
                currentCustomer?.let { customer ->
                    RealmDbManager.getInstance().realm.executeTransaction { realm -> updateNameInRealm(customer, value, realm) }
                }
            }
            BasicInformationType.PHONE -> {
                contactDetail?.let {
                    it.content.phone = value
                    mutableContactDetailState.value = ChannelExceptionUiState.Data(it)
                }
                currentCustomer?.let { customer ->
                    RealmDbManager.getInstance().realm.executeTransaction { realm -> updatePhoneInRealm(customer, value, realm) }
                }
            }
            BasicInformationType.EMAIL -> {
                contactDetail?.let {
                    it.content.email = value
                    mutableContactDetailState.value = ChannelExceptionUiState.Data(it)
                }
                currentCustomer?.let { customer ->
                    RealmDbManager.getInstance().realm.executeTransaction { realm -> updateEmailInRealm(customer, value, realm) }
                }
            }
            BasicInformationType.NOTE -> {
                // The page shows the contact detail's note, so it changes there too.
                contactDetail?.let {
                    it.content.note = value
                    mutableContactDetailState.value = ChannelExceptionUiState.Data(it)
                }
                // The note is stored on the dialog rather than on the author, so this branch
                // depends on currentDialog instead of currentCustomer.
                currentDialog?.let { dialog ->
                    RealmDbManager.getInstance().realm.executeTransaction { realm -> updateNoteInRealm(dialog, value, realm) }
                }
            }
            else -> {}
        }
    }

    /**
     * PlatformUtil derives the platform name and account id from the dialog; on Error the profile
     * stays unchanged and no state is posted.
     */
    fun updateCustomerSubscription(dialog: EasychatDialog, subscription: Boolean) {
        viewModelScope.launch {
            val result = repository.setSubscription(subscription,
                PlatformUtil.getPlatformName(dialog),
                PlatformUtil.getPlatformAccountId(dialog),
                dialog.customerUserName)
            if (result is ChannelResult.Success) {
                customerProfile?.let {
                    // The profile keeps subscription in its integer status: true becomes 1 and false
                    // becomes 0. This only takes effect if getContact has already filled
                    // customerProfile.
                    it.status = if (subscription) 1 else 0
                    mutableCustomerProfileState.value = ChannelExceptionUiState.Data(it)
                }
            }
        }
    }

    /**
     * Observers see ShowProgress, then DismissProgress, then Error or Data(Unit), so a progress
     * indicator is closed before the outcome is handled.
     */
    fun deleteContact(platform: String, channelId: String, userId: String) {
        viewModelScope.launch {
            mutableDeleteState.value = ChannelExceptionUiState.ShowProgress()
            val result = repository.markDone(platform, channelId, userId)
            // The local dialog is removed whether or not the server call succeeds.
            if (result is ChannelResult.Error) {
                mutableDeleteState.value = ChannelExceptionUiState.DismissProgress()
                mutableDeleteState.value = ChannelExceptionUiState.Error(JalmenixChannelException("delete contact failed"))
                // The row is found by currentDialog's id, not by the channelId or userId
                // parameters, so selectDialog must have run for the same dialog.
                RealmDbManager.getInstance().realm.executeTransaction { realm->
                    realm.where(EasychatDialog::class.java)
                        .equalTo("mId", currentDialog?.id)
                        .findFirst()
                        ?.deleteFromRealm()
                }
            } else if (result is ChannelResult.Success) {
                mutableDeleteState.value = ChannelExceptionUiState.DismissProgress()
                mutableDeleteState.value = ChannelExceptionUiState.Data(Unit)
                RealmDbManager.getInstance().realm.executeTransaction { realm->
                    realm.where(EasychatDialog::class.java)
                        .equalTo("mId", currentDialog?.id)
                        .findFirst()
                        ?.deleteFromRealm()
                }
            }
        }

    }

    /**
     * Scans every author in a copied list and keeps the last one whose id equals customerUserName,
     * so with duplicate ids the later one wins; returns null when none match.
     */
    fun findCustomerAuthor(dialog: EasychatDialog): Author? {
        val customerId = dialog.customerUserName
        var customerUser: Author? = null
        ArrayList(dialog.authors).forEach {
            if (it.id == customerId) customerUser = it
        }
        return customerUser
    }

    /**
     * Does nothing when the dialog has no matching customer author. On Error it posts an error
     * state but keeps the previous customerProfile.
     */
    fun getContact(dialog: EasychatDialog) {
        val platformAndChannelId = PlatformUtil.getPlatformNameAndId(dialog)
        val author = findCustomerAuthor(dialog)
        if (author != null) {
            viewModelScope.launch {
                // flowOn moves only the upstream flow to the IO dispatcher; collect and the
                // LiveData writes stay on viewModelScope's main dispatcher.
                repository.getCustomerInfo(platformAndChannelId.first, platformAndChannelId.second, author.id) .flowOn(Dispatchers.IO).collect { result ->
                    when (result) {
                        is ResponseResult.Error -> mutableCustomerProfileState.value = ChannelExceptionUiState.Error(JalmenixChannelException(result.throwable.getErrorMessage()))
                        is ResponseResult.Success -> {
                            customerProfile = result.item
                            mutableCustomerProfileState.value = ChannelExceptionUiState.Data(result.item)
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like getContact but also passes the dialog id and wraps the load in progress states.
     * Without a matching author, no progress state is posted at all.
     */
    fun getContactDetail(dialog: EasychatDialog) {
        val platformAndChannelId = PlatformUtil.getPlatformNameAndId(dialog)
        val author = findCustomerAuthor(dialog)
        if (author != null) {
            viewModelScope.launch {
                mutableContactDetailState.value = ChannelExceptionUiState.ShowProgress()
                repository.getContactDetail(platformAndChannelId.first, platformAndChannelId.second, author.id, dialog.id) .flowOn(Dispatchers.IO).collect { result ->
                    mutableContactDetailState.value = ChannelExceptionUiState.DismissProgress()
                    when (result) {
                        is ResponseResult.Error -> mutableContactDetailState.value = ChannelExceptionUiState.Error(JalmenixChannelException(result.throwable.getErrorMessage()))
                        is ResponseResult.Success -> {
                            contactDetail = result.item
                            mutableContactDetailState.value = ChannelExceptionUiState.Data(result.item)
                        }
                    }
                }
            }
        }
    }

    /**
     * Events sent through navigate; each wraps one bundle type for its destination screen.
     */
    sealed class NavigationEvent {
        data class ContactsCartEvent(val uiBundle: ContactsCartInformationListFragment.UiBundle) : NavigationEvent()
        data class BasicInformationEvent(val basicInformationBundle: BasicInformationBundle) : NavigationEvent()
        data class TagInformationEvent(val tagInformationBundle: TagInformationBundle) : NavigationEvent()
    }

    /**
     * These helpers run inside the caller's transaction and find rows by the mId field; when
     * findFirst returns null, the ?. skips the assignment without error.
     */
    companion object {
        private fun updateNameInRealm(customer: Author, value: String, realm: Realm) {
            realm.where(Author::class.java)
                .equalTo("mId", customer.id)
                .findFirst()
                ?.name = value
        }

        private fun updatePhoneInRealm(customer: Author, value: String, realm: Realm) {
            realm.where(Author::class.java)
                .equalTo("mId", customer.id)
                .findFirst()
                ?.phone = value
        }

        private fun updateEmailInRealm(customer: Author, value: String, realm: Realm) {
            realm.where(Author::class.java)
                .equalTo("mId", customer.id)
                .findFirst()
                ?.email = value
        }

        /**
         * Targets the stored EasychatDialog rather than an Author, matched by the dialog's id.
         */
        private fun updateNoteInRealm(dialog: EasychatDialog, value: String, realm: Realm) {
            realm.where(EasychatDialog::class.java)
                .equalTo("mId", dialog.id)
                .findFirst()
                ?.note= value
        }
    }
}
