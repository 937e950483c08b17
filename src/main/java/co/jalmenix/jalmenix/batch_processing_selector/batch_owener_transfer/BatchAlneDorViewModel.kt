/*
 * Backs the screens that hand chat cases to another agent or take them over. It loads assignable
 * roles, shops and teammates, checks whether a chosen agent may receive a case, and sends transfer
 * requests through AlneDorService. Each result goes into its own LiveData as progress, data or
 * error states. Teammates must be loaded before filtering, because every filter pass starts from
 * filteredTeammates. Changing the shop, role, search type or keyword starts a new filter pass that
 * publishes to teammatesState. After a transfer succeeds, the local EasychatDialog record is
 * updated to the new agent.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import app.realm.RealmDbManager

import co.jalmenix.jalmenix.api.struct.response.BatchPassCaseResponseElement
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.chatting.owner_transfer.ShopInformationHelper
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.ErrorDetailUiState
import co.jalmenix.jalmenix.util.UserManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import alnedor.TeammatesProcessor

@HiltViewModel
class BatchAlneDorViewModel @Inject constructor(
    private val iBatchAlneDorRepository: AlneDorService
) : ViewModel() {
    /**
     * Only selectAgentById sets this, to the match found in allTeammates or to null when no id
     * matches.
     */
    var selectedAuthor: Author? = null
    /**
     * Setters run only on assignment, not for the initial values, so the defaults do not filter
     * anything until a property is first assigned.
     */
    var selectedShop: ShopInformation? = null
        set(value) {
            field = value
            filterTeammate(shopInformation = value, role = roleFilter, keywordSearchType = searchType, keyword = keyword)
        }
    /**
     * Each assignment starts a separate filter pass, so setting two of these properties in a row
     * filters twice. The pass launched last publishes last.
     */
    var roleFilter: Int? = -1
        set(value) {
            field = value
            filterTeammate(
                shopInformation = selectedShop,
                role = value,
                keywordSearchType = searchType,
                keyword = keyword
            )
        }
    var searchType: AlneDorSearchType = AlneDorSearchType.NAME
        set(value) {
            field = value
            filterTeammate(
                shopInformation = selectedShop,
                role = roleFilter,
                keywordSearchType = value,
                keyword = keyword
            )
        }
    var keyword: String = ""
        set(value) {
            field = value
            filterTeammate(
                shopInformation = selectedShop,
                role = roleFilter,
                keywordSearchType = searchType,
                keyword = value
            )
        }
    /**
     * This holds the full server list from the last successful load, so selectAgentById can find
     * agents that the isMine or group-chat filters removed.
     */
    var allTeammates: List<Author> = ArrayList()
    /**
     * This is the base list for every filter pass. Only loadTeammatesFiltered replaces it, because
     * filterTeammates writes its result to a local value of the same name.
     */
    var filteredTeammates: List<Author> = ArrayList()
    val passCaseResult =
        MutableLiveData<ErrorDetailUiState<Pair<BatchPassCaseResponseElement, Author>>>()

    val singlePassResult =
        MutableLiveData<ErrorDetailUiState<Author>>()

    val takeOverResult =
        MutableLiveData<ErrorDetailUiState<Author>>()

    val teammatesState =
        MutableLiveData<UiResult<AlneDorTeammateResult>>()

    val shopList = MutableLiveData<ErrorDetailUiState<ArrayList<ShopInformation>>>()
    val roleIds = MutableLiveData<ErrorDetailUiState<ArrayList<Int>>>()

    /**
     * Carries the verdict from checkAlneDorEligibility. It is one of four outcomes: not allowed,
     * no matched shop, pass with no shop, or pass with a shop list.
     */
    internal val shopSelectionResult = MutableLiveData<TransferOutcome<ArrayList<ShopInformation>,Author>>()
    val selectedAgentResult = MutableLiveData<Author?>()

    private val teammatesProcessor: TeammatesProcessor = TeammatesProcessor()

    fun loadDefaultRoles() = loadAssignableRoles(false)

    fun loadAssignableRoles(isChannelIntegrated: Boolean) {
        // Copy the role IDs
        val assignableRoleIds = ArrayList(UserManager.instance.enabledRoles)

        // remove takes the value, not the index, on this Int list. For example, [1, 3, 6, 9]
        // becomes [1, 9], and a value that is absent leaves the list unchanged.
        if (isChannelIntegrated) {
            // Remove roles 6, 7 and 3
            assignableRoleIds.remove(6)
            assignableRoleIds.remove(7)
            assignableRoleIds.remove(3)
        }

        // Publish the role list
        roleIds.value = ErrorDetailUiState.Data(assignableRoleIds)
    }

    /**
     * The shops are copied into a new list, so later changes to the list in UserManager do not
     * alter what was published.
     */
    fun loadShops() {
        val shops = ArrayList(UserManager.instance.shopInformation)
        shopList.value = ErrorDetailUiState.Data(shops)
    }

    fun loadTeammates(isMyTeam: Boolean) {
        loadTeammatesFiltered(isMyTeam, isGroupChat = false)
    }

    fun loadTeammatesFiltered(
        isMine: Boolean,
        isGroupChat: Boolean
    ) {
        // Show loading state
        teammatesState.value = UiResult.ShowProgress()

        // Launch coroutine in viewModel scope
        viewModelScope.launch {
            // Fetch teammates from the repository
            val teammatesResult = iBatchAlneDorRepository.fetchTeammates()

            // Either branch is followed by DismissProgress, so observers get Data or Error first
            // and then the dismiss.
            when (teammatesResult) {
                is ChannelResult.Error -> {
                    // Handle error state
                    teammatesState.value = UiResult.Error(teammatesResult.throwable)
                }

                is ChannelResult.Success -> {
                    // Handle success state
                    val resultData: List<Author> = teammatesResult.item
                    // Store all teammates (unfiltered)
                    allTeammates = resultData

                    // Keep either everyone but the current user or only the current user
                    val userList = resultData.filter { teammate ->
                        if (isMine) {
                            // For example, with current user "amy" and teammates [amy, bob],
                            // isMine=true keeps [bob] and isMine=false keeps [amy].
                            teammate.id != UserManager.instance.currentUser.userName
                        } else {
                            teammate.id == UserManager.instance.currentUser.userName
                        }
                    }.toMutableList()

                    // Update filtered teammates list
                    filteredTeammates = userList

                    // In a group chat, drop roles 6, 7 and 3
                    filteredTeammates = if (isGroupChat) {
                        filteredTeammates.filter { teammate ->
                            teammate.role != 6 && teammate.role != 7 && teammate.role != 3
                        }.toMutableList()
                    } else {
                        filteredTeammates
                    }

                    // Search type and keyword are null here because this is a fresh load with no
                    // filter applied. filterTeammates fills them in.
                    val result =
                        AlneDorTeammateResult(filteredTeammates as ArrayList<Author>, null, null)

                    // Update state with success result
                    teammatesState.value = UiResult.Data(result)
                }
            }

            // Dismiss progress indicator
            teammatesState.value = UiResult.DismissProgress()
        }
    }

    /**
     * Checks if owner transfer is allowed between two users based on their roles and shop information.
     */
    fun checkAlneDorEligibility(me: User, agent2Pass: Author) {
        // With free transfer enabled, the role checks are skipped. isSalesRolePair stays false,
        // and the outcome depends only on whether the agent has any shops.
        var matchedShop = ArrayList(agent2Pass.shopInformations)
        var myRole = me.role
        var isSalesRolePair = false

        // Only perform these checks if email is not enabled
        if (!UserManager.instance.isOmoFreeTransferEnabled) {
            isSalesRolePair = ShopInformationHelper.isSalesRolePair(myRole, agent2Pass.role)
            val isNotBothSalesRole =
                ShopInformationHelper.isNotBothSalesRole(myRole, agent2Pass.role)

            // A false result from isNotBothSalesRole ends the check with NotAllow2PassCase. No
            // shop matching is done in that case.
            if (!isNotBothSalesRole) {
                // Not allowed to transfer between two sales roles
                shopSelectionResult.value = TransferOutcome.NotAllow2PassCase(Unit)
                return
            }

            // If reassigning between sales roles, find matching shop information
            if (isSalesRolePair) {
                // For a sales role pair, only the shops that the intersection returns for both
                // users are kept as candidates.
                matchedShop = ShopInformationHelper.intersectShopInformation(
                    ArrayList(me.shopInformations),
                    matchedShop
                )
            }
        }

        when {
            // If sales role pair and no matching shops, return error
            isSalesRolePair && matchedShop.isEmpty() -> {
                shopSelectionResult.value = TransferOutcome.NoMatchedShop(Unit)
            }
            // If agent has no shop information, allow transfer
            matchedShop.isEmpty() -> {
                // This is reached only when the list is empty and the pair is not a sales pair.
                // For example, when free transfer is on and the agent has no shops, the case
                // passes with no shop code.
                shopSelectionResult.value = TransferOutcome.PassCase2Agent(agent2Pass)
            }
            // If shop information exists, return it for further processing
            else -> {
                shopSelectionResult.value =
                    TransferOutcome.PassCase2AgentWShopInfo(matchedShop, agent2Pass)
            }
        }
    }

    /**
     * shopLocationCode is null when the eligibility check found no shop to choose.
     */
    fun passSingleCase2AnAgent(
        caseId: String,
        agent: Author,
        shopLocationCode: String?
    ) {
        singlePassResult.value = ErrorDetailUiState.ShowProgress()
        viewModelScope.launch {
            val result = (iBatchAlneDorRepository.transferCase(caseId, agent.id, shopLocationCode))
            // flowOn moves only the upstream request to IO. This collect block, including the
            // Realm transaction, runs on the scope's main dispatcher.
            result.flowOn(Dispatchers.IO).collect {
                // Progress is dismissed on every emission before the outcome is set, which is the
                // reverse of the order in postPassMultiCases2AnAgent.
                singlePassResult.value = ErrorDetailUiState.DismissProgress()

                when (it) {
                    is ChannelResult.Error -> singlePassResult.value =
                        ErrorDetailUiState.Error(it.throwable)

                    is ChannelResult.Success<*> -> {

                        // The local dialog record is updated to the new agent only after the
                        // server reports success. If no record with that mId exists, the
                        // transaction changes nothing but Data is still posted.
                        RealmDbManager.getInstance().realm.executeTransaction { realm ->
                            val chat =
                                realm.where(EasychatDialog::class.java).equalTo(
                                    "mId",
                                    caseId
                                ).findFirst()
                            chat?.setAgentUserName(agent.id)
                        }
                        singlePassResult.value =
                            ErrorDetailUiState.Data(agent)
                    }
                }
            }
        }
    }

    /**
     * The batch result comes back as a single ChannelResult, not a flow. Success is published as
     * the server response paired with the target agent so observers know who received the cases.
     */
    fun postPassMultiCases2AnAgent(
        caseIds: ArrayList<String>,
        agent: Author,
        shopLocationCode: String?
    ) {
        passCaseResult.value = ErrorDetailUiState.ShowProgress()
        viewModelScope.launch {
            val result =
                iBatchAlneDorRepository.transferCases(caseIds, agent.id, shopLocationCode)
            // No local dialog records are updated in the batch path. Only the single-case and
            // take-over paths write the new agent to Realm.
            when (result) {
                is ChannelResult.Error -> {
                    passCaseResult.value = ErrorDetailUiState.Error(result.throwable)
                }

                is ChannelResult.Success -> {
                    val response = result.item
                    passCaseResult.value = ErrorDetailUiState.Data(
                        Pair(
                            response, agent
                        )
                    )
                }
            }
            // This runs after either branch, so DismissProgress always follows the Data or Error
            // value.
            passCaseResult.value = ErrorDetailUiState.DismissProgress()
        }
    }

    private fun filterTeammates(
        shopInformation: ShopInformation?,
        role: Int?,
        keywordSearchType: AlneDorSearchType,
        keyword: String
    ) {
        // The input is the list from the last load, not the previous filter result. Changing a
        // criterion therefore re-filters from the full base list rather than narrowing further.
        val filteredTeammates = teammatesProcessor.filterTeammates(
            this.filteredTeammates,
            shopInformation,
            role,
            keywordSearchType,
            keyword
        )

        // An empty match posts Empty rather than Data with an empty list, so observers can show a
        // no-result state.
        if (filteredTeammates.isNotEmpty()) {
            // The matches are copied into a new ArrayList and posted together with the search type
            // and keyword that produced them.
            val alneDorTeammateResult =
                AlneDorTeammateResult(ArrayList(filteredTeammates), keywordSearchType, keyword)
            teammatesState.value = UiResult.Data(alneDorTeammateResult)
        } else {
            teammatesState.value = UiResult.Empty()
        }
    }

    /**
     * This is the entry point used by every criterion setter. It wraps the private filter in a
     * coroutine on viewModelScope.
     */
    fun filterTeammate(
        shopInformation: ShopInformation?,
        role: Int?,
        keywordSearchType: AlneDorSearchType,
        keyword: String
    ) {
        // 使用協程確保在 viewModelScope 中執行
        viewModelScope.launch {
            // 呼叫篩選方法
            this@BatchAlneDorViewModel.filterTeammates(
                shopInformation = shopInformation,
                role = role,
                keywordSearchType = keywordSearchType,
                keyword = keyword
            )
        }
    }

    fun selectAgentById(agentId: String, teammates: ArrayList<Author>) {
        // The search covers allTeammates, not the list passed in. An unknown id sets both
        // selectedAuthor and selectedAgentResult to null.
        val selectedTeammate = allTeammates.find { agentId == it.id }
        selectedAuthor = selectedTeammate
        selectedAgentResult.value = selectedTeammate
    }

    fun takeOverCase(
        caseId: String,
        agent: Author
    ) {
        takeOverResult.value = ErrorDetailUiState.ShowProgress()

        viewModelScope.launch {
            // This follows the same pattern as passSingleCase2AnAgent. The request runs upstream
            // on IO, and each emission dismisses progress and then posts Error or Data.
            val canTransferCase = iBatchAlneDorRepository.canTransferCase(
                caseId,
                agent.id
            )
            canTransferCase.flowOn(Dispatchers.IO).collect {
                takeOverResult.value = ErrorDetailUiState.DismissProgress()
                when (it) {
                    is ChannelResult.Error -> takeOverResult.value =
                        ErrorDetailUiState.Error(it.throwable)

                    is ChannelResult.Success<*> -> {
                        // The local dialog is reassigned only after success. If no record with
                        // this mId exists, nothing changes, but Data is still posted.
                        RealmDbManager.getInstance().realm.executeTransaction { realm ->
                            val chat =
                                realm.where(EasychatDialog::class.java)
                                    .equalTo("mId", caseId).findFirst()
                            chat?.setAgentUserName(agent.id)
                        }
                        takeOverResult.value =
                            ErrorDetailUiState.Data(agent)
                    }
                }
            }
        }
    }
}
