/*
 * Backs a customer search result screen with three flows: a keyword customer search, opening the
 * chat case for a chosen customer, and finding a teammate by id. Each flow posts to its own
 * LiveData and brackets its result with progress states. The customer search and the teammate load
 * run as coroutines in viewModelScope and are registered with jobTracker, which onCleared cancels.
 * The chat lookup goes through a callback API and saves the returned case to Realm before reading
 * it back. The teammate list is fetched once and then kept in memory, so later lookups skip the
 * repository.
 */
package co.jalmenix.jalmenix.customer.teammate_customer_search_result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatApi
import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.customer.CustomerChatItem
import co.jalmenix.jalmenix.customer.CustomerRepository
import co.jalmenix.jalmenix.customer.teammate_customer_search_condition.TeammateCustomerSearchConditionFragment
import co.jalmenix.jalmenix.customer.teammate_customer_search_condition.TeammateCustomerSearchConditionUiBundle
import co.jalmenix.jalmenix.data.bean.Contact
import co.jalmenix.jalmenix.data.bean.ContactListElement
import co.jalmenix.jalmenix.util.JobTracker
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.util.Locale

class TeammateCustomerSearchResultViewModel(
    private val customerRepository: CustomerRepository,
    private val jalmenixRepository: JalmenixRepository,
) : ViewModel() {

    /**
     * Filled by the first successful getCSTeammates result; while it is null, getTeammateById
     * loads the list again.
     */
    private var teammates: ArrayList<Author>? = null

    /**
     * === State ===
     */
    private val jobTracker = JobTracker()
    private val mutableCustomerSearchState = MutableLiveData<ChannelExceptionUiState<ContactListElement>>()
    val customerSearchState: LiveData<ChannelExceptionUiState<ContactListElement>> = mutableCustomerSearchState

    private val mutableChatResult = MutableLiveData<UiResult<CustomerChatItem>>()
    val chatResult: LiveData<UiResult<CustomerChatItem>> = mutableChatResult

    private val mutableTeammateResult = MutableLiveData<UiResult<Author>>()
    val teammateResult: LiveData<UiResult<Author>> = mutableTeammateResult

    /**
     * === Impl ===
     */
    override fun onCleared() {
        super.onCleared()
        jobTracker.cancel()
    }

    /**
     * === Event ===
     */
    fun searchByCondition(teammateCustomerSearchConditionUiBundle: TeammateCustomerSearchConditionUiBundle) {
        // A bundle with a null type posts nothing at all.
        teammateCustomerSearchConditionUiBundle.type?.let { searchType ->
            when (searchType) {
                TeammateCustomerSearchConditionFragment.SearchType.CUSTOMER_KEYWORD -> searchCustomerByKeyword(teammateCustomerSearchConditionUiBundle)
                TeammateCustomerSearchConditionFragment.SearchType.CHAT_KEYWORD -> {

                }
            }
        }
    }

    /**
     * === Function ===
     */
    private fun searchCustomerByKeyword(bundle: TeammateCustomerSearchConditionUiBundle) {
        // Progress is posted synchronously before the launch, so observers see it ahead of any
        // flow emission.
        mutableCustomerSearchState.value = ChannelExceptionUiState.ShowProgress()
        jobTracker.add(viewModelScope.launch {
            // A null keyword is sent as an empty string. flowOn moves only the upstream flow work
            // to IO; collection stays on the main-thread viewModelScope, which lets emit set
            // LiveData.value directly.
            customerRepository.searchTeammateCustomerByKeyword(bundle.platform, bundle.channelId, bundle.keyword ?: "", "0", "1000")
                ?.flowOn(Dispatchers.IO)
                ?.collect(object : FlowCollector<ChannelResult<ContactListElement>> {
                    override suspend fun emit(value: ChannelResult<ContactListElement>) {
                        // Each emission posts DismissProgress first and then exactly one Data or
                        // Error, so observers see that pair per emission.
                        mutableCustomerSearchState.value = ChannelExceptionUiState.DismissProgress()
                        when (value) {
                            is ChannelResult.Success -> mutableCustomerSearchState.value = ChannelExceptionUiState.Data(value.item)
                            is ChannelResult.Error -> mutableCustomerSearchState.value = ChannelExceptionUiState.Error(value.throwable)
                        }

                    }
                })
        })
    }

    fun fetchChatRoom(platform: String, customerInfo: Contact) {
        mutableChatResult.value = UiResult.ShowProgress()
        jalmenixRepository.getCaseById(
            buildChatId(platform, customerInfo),
            object : ChatApi.ErrorableCallback {
                override fun onSuccess(channel: EasychatDialog?) {
                    if (channel != null) {
                        // The case is stored in Realm and then read back by id, so the posted item
                        // carries the stored record rather than the callback's object.
                        RealmDbManager.getInstance().saveCase(channel)
                        val case = RealmDbManager.getInstance().findCaseById(channel.id)
                        mutableChatResult.value = UiResult.Data(CustomerChatItem(customerInfo, case))
                    }
                    // Runs on both success paths; a null channel produces no Data, only this
                    // dismissal.
                    mutableChatResult.value = UiResult.DismissProgress()
                }

                override fun onError(message: String?) {
                    // On error the observer still gets the customer, with a null case, in the same
                    // Data shape that success uses.
                    mutableChatResult.value = UiResult.Data(CustomerChatItem(customerInfo, null))
                    mutableChatResult.value = UiResult.DismissProgress()
                }
            }
        )
    }

    /**
     * For "line", channelId "C1" and uid "liAbC", the prefix is stripped to "AbC", which is
     * lowercased to give "liC1-abc". For "whatsapp", uid "12345" gives "wh12345", and a uid of
     * "wh12345" stays "wh12345". Prefix matching is case-sensitive, and any other platform yields
     * an empty id.
     */
    private fun buildChatId(platform: String, customerInfo: Contact): String {
        return when (platform) {
            "line" -> {
                val rawLineUid = if(customerInfo.uid.startsWith("li", false)) customerInfo.uid.substring(2) else customerInfo.uid
                "li${customerInfo.channelId}-${rawLineUid.lowercase(Locale.getDefault())}"
            }
            "whatsapp" -> {
                val rawWhatsappUid = if(customerInfo.uid.startsWith("wh", false)) customerInfo.uid.substring(2) else customerInfo.uid
                "wh${rawWhatsappUid}"
            }
            else -> ""
        }
    }

    /**
     * With a cached list the answer is posted synchronously. Otherwise progress is shown and the
     * list is loaded. On Error or a null result only DismissProgress is posted, and the cache
     * stays null, so the next call tries again.
     */
    fun getTeammateById(teammateId: String) {
        if (teammates == null) {
            mutableTeammateResult.value = UiResult.ShowProgress()
        } else {
            findTeammate(teammateId, teammates!!)
            return
        }
        jobTracker.add(
            viewModelScope.launch {
                when (val result = customerRepository.getCSTeammates()) {
                    is ChannelResult.Success -> {
                        teammates = result.item
                        findTeammate(teammateId, teammates!!)
                    }
                    is ChannelResult.Error, null -> mutableTeammateResult.value = UiResult.DismissProgress()
                }
            }
        )
    }

    /**
     * Posts ShowProgress, then Data for the first Author whose id matches (or Empty if none does),
     * then DismissProgress. For example, ids ["a","b"] with teammateId "b" give Data(b).
     */
    private fun findTeammate(teammateId: String, teammates: ArrayList<Author>) {
        mutableTeammateResult.value = UiResult.ShowProgress()
        val teammate = teammates.find { it.id == teammateId }
        if (teammate != null) {
            mutableTeammateResult.value = UiResult.Data(teammate)
        } else {
            mutableTeammateResult.value = UiResult.Empty()
        }
        mutableTeammateResult.value = UiResult.DismissProgress()
    }
}
