/*
 * Backs a screen that edits a teammate's profile: image, name, email, phone, role, employee code
 * and shops. It also works out whether anything differs from the saved values. Each setter checks
 * its input and emits an event into a private MutableSharedFlow. The public shared flows copy
 * values into the mutable fields as the UI collects them, and combine-based flows compare edited
 * values with saved ones to drive showSaveStatus. Every flow is shared WhileSubscribed, has no
 * replay, and combine waits for one value from each source, so the UI must be collecting before
 * the setters emit. sendEditor sends the fields to IPersonalRepositoryFlow; on success
 * SendEditorCollector calls syncTemp, which makes the edits the new baseline and re-emits it.
 */
package co.jalmenix.jalmenix.teammate.editor

import android.content.Context
import android.graphics.Bitmap
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import app.json.ResponseOutcome
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.personal_profile_editor.IPersonalRepositoryFlow
import co.jalmenix.jalmenix.personal_profile_editor.ProfileEditorState
import co.jalmenix.jalmenix.util.BitmapStore
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.UiAction
import co.jalmenix.jalmenix.util.ContentUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * errorMessageWidget turns the name of a failed save's error into title and message resources in
 * SendEditorCollector, and iDefaultReplyRepositoryDomain serves only the all-shops lookup in
 * callAllShops.
 */
class TeammateEditorViewModel(
    private val iDefaultReplyRepositoryDomain: ReplyRepositoryDomain,
    private val iPersonalRepositoryFlow: IPersonalRepositoryFlow,
    val errorMessageWidget: ErrorMapper
) : ViewModel() {

    // true when the email or the phone differs from the saved data
    private var saveRequested = false

    /**
     * Holds the bind-count jobs launched by setRemoveIndexShop, so onCleared can cancel a check
     * that is still running.
     */
    private val compositeJob = CompositeCoroutinesJob()

    // current (edited) values
    var email = ""
    /**
     * In this class, email, displayName and employCode change only through the onEach steps of
     * emailFlow, nameFlow and employCodeFlow, and phone through phoneFlow. With WhileSubscribed
     * those steps run only while the UI collects them, so edits made while nothing collects never
     * reach these fields.
     */
    var phone = ""
    var employeeId = ""
    var employCode = ""
    var displayName = ""
    /**
     * Roles are (id, name) pairs and both start as Pair(0, "") until a role is seeded or picked.
     */
    var originalRole = Pair(0, "")
    var selectedRole = Pair(0, "")

    // saved values
    var teammateId = ""
    /**
     * These hold the baseline that every changed-check compares against; syncTemp overwrites them
     * with the edited values after a successful save.
     */
    var originalImageUrl = ""
    var userName = ""
    var originalEmail = ""
    var originalPhone = ""
    var roleList = listOf<Pair<Int, String>>()
    /**
     * Both maps use the Int key that setRemoveIndexShop receives as dataIndex; shops holds the
     * edited selection from updateShops, and savedShops holds the baseline read by isShopsChanged
     * and callAllShops.
     */
    var savedShops: Map<Int, ShopInformation> = mutableMapOf()
    var shops: Map<Int, ShopInformation> = mutableMapOf()
    var shopInformationList: List<ShopInformation> = ArrayList()
    // every shop of the team, offered by the shop picker
    var allShops: List<ShopInformation> = ArrayList()
    /**
     * When false, every role selection yields ShowByRoleNothing, which switches off the
     * employ-code and shop comparison in roleLogicCombine.
     */
    var isShowByRoleEnabled = false
    /**
     * Sent as the first element of each role-selection triple, which the mapping in
     * showByRoleMutableSharedFlow then drops.
     */
    var userRoleId = 0
    /**
     * Index into roleList most recently passed to setSelectRole.
     */
    var selectedRoleIndex = 0


    /**
     * Only setRemoveIndexShop emits here in this class. A result emitted while customerFlow has no
     * collector is lost, because neither flow replays.
     */
    val customerMutableFlow = MutableSharedFlow<CustomerState>()
    val customerFlow = customerMutableFlow.shareIn(
        viewModelScope, SharingStarted.WhileSubscribed()
    )
    sealed class CustomerState {
        data class HasCustomer(val u: Unit = Unit) : CustomerState()

        data class NoCustomer(val index: Int) : CustomerState()
    }

    /**
     * Fed only from the onEach step of showByRoleMutableSharedFlow, so roleLogicCombine produces
     * nothing until that flow is collected and a role has been selected.
     */
    private val roleVisibilityMutableFlow = MutableSharedFlow<RoleVisibilityEvent>()
    val roleVisibilityFlow = roleVisibilityMutableFlow.shareIn(
        viewModelScope, SharingStarted.WhileSubscribed()
    )
    sealed class RoleVisibilityEvent {
        data class ShowByRoleNothing(val u: Unit = Unit) :
            RoleVisibilityEvent()

        data class ShowByRoleOMO(val u: Unit = Unit) :
            RoleVisibilityEvent()
    }

    // (role owner, role id, role name)
    val roleSelectionMutableFlow = MutableSharedFlow<Triple<Int, Int, String>>()
    /**
     * Roles with id 6 or 7 choose the OMO layout, but only while isShowByRoleEnabled is true.
     * Example: Triple(userRoleId, 6, name) emits ShowByRoleOMO with the flag on and
     * ShowByRoleNothing with it off. The mapped state here is always ShowByRoleNothing carrying
     * (role id, role name), so this flow never produces ShowByRoleAdmin.
     */
    val showByRoleMutableSharedFlow: SharedFlow<RoleSelectionState> = roleSelectionMutableFlow.onEach {
        if (isShowByRoleEnabled) {
            if (it.second == 6 || it.second == 7) {
                roleVisibilityMutableFlow.emit(RoleVisibilityEvent.ShowByRoleOMO())
            } else {
                roleVisibilityMutableFlow.emit(RoleVisibilityEvent.ShowByRoleNothing())
            }
        } else {
            roleVisibilityMutableFlow.emit(RoleVisibilityEvent.ShowByRoleNothing())
        }
    }.map {
        RoleSelectionState.ShowByRoleNothing(Pair(it.second, it.third))
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    sealed class RoleSelectionState {
        data class ShowByRoleNothing(val role: Pair<Int, String>) : RoleSelectionState()
        data class ShowByRoleAdmin(val role: Pair<Int, String>) : RoleSelectionState()
    }

    // profile editor state
    val imageMutableFlow = MutableSharedFlow<ProfileEditorState>()
    /**
     * Stores each image state in imageState as it passes; sendEditor and syncTemp read that field,
     * so an image chosen while imageFlow is not collected is not the one saved.
     */
    var imageFlow: SharedFlow<ProfileEditorState> = imageMutableFlow.onEach {
        imageState = it
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    // latest image state, sent with the profile on save
    var imageState: ProfileEditorState = ProfileEditorState.ErrorState("")

    private val nameMutableFlow = MutableSharedFlow<EmployCodeEvent>()
    /**
     * Only Editor events update displayName. Nothing events from initialisation or syncTemp, and
     * Error events, leave it as it was.
     */
    val nameFlow = nameMutableFlow.onEach {
        if (it is EmployCodeEvent.EmployCodeEditor) {
            displayName = it.name
        }
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val emailMutableFlow = MutableSharedFlow<EmployCodeEvent>()
    /**
     * An Error event from a malformed address leaves email at its last accepted value.
     */
    val emailFlow = emailMutableFlow.onEach {
        if (it is EmployCodeEvent.EmployCodeEditor) {
            email = it.name
        }
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val phoneMutableFlow = MutableSharedFlow<String>()
    /**
     * Every emission replaces phone, including the joined country code and number from
     * setMobileNumber; this path does no validation.
     */
    val phoneFlow = phoneMutableFlow.onEach {
        phone = it
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    // 用來驗證 email 或是 phone 是否有被改變。

    private val saveResultMutableFlow = MutableSharedFlow<UiAction<Boolean, CamelotErrorElement>>()
    /**
     * Carries ShowProgress and DismissProgress around both the save and the bind-count check, plus
     * Data(true) or an error from SendEditorCollector.
     */
    val saveResultFlow = saveResultMutableFlow.asSharedFlow()

    /**
     * Emits only after both the email and the phone flows have emitted once. An email Error event
     * counts as unchanged, so a malformed address alone does not raise the flag. Example:
     * originalPhone "+15550100" and phone "+15550101" give true whatever the email.
     */
    private val canEitherEnterEmailOrPhoneFlow = combine(
        emailMutableFlow, phoneMutableFlow
    ) { email, phone ->
        val isPhoneChanged = phone != originalPhone

        val isEmailChanged = when (email) {
            is EmployCodeEvent.EmployCodeNothing -> {
                email.name != originalEmail
            }

            is EmployCodeEvent.EmployCodeEditor -> {
                email.name != originalEmail
            }

            is EmployCodeEvent.EmployCodeError -> false
        }

        isEmailChanged || isPhoneChanged
    }.onEach {
        // saveRequested tracks this value only while showSaveStatus, its one subscriber here, is
        // collected.
        saveRequested = it
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    sealed class EmployCodeEvent {
        data class EmployCodeNothing(val name: String = "") : EmployCodeEvent()
        data class EmployCodeEditor(val name: String) : EmployCodeEvent()
        data class EmployCodeError(val u: Unit = Unit) : EmployCodeEvent()
    }

    /**
     * setSelectRole and syncTemp emit here. roleSelectedFlow copies each pair into selectedRole,
     * whose id sendEditor sends; roleLogicCombine reads this flow directly.
     */
    val rolePairMutableFlow = MutableSharedFlow<Pair<Int, String>>()
    val roleSelectedFlow = rolePairMutableFlow.onEach {
        selectedRole = it
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val employCodeMutableFlow = MutableSharedFlow<EmployCodeEvent>()
    val employCodeFlow = employCodeMutableFlow.onEach {
        if (it is EmployCodeEvent.EmployCodeEditor) {
            employCode = it.name
        }
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * handleShops and syncTemp emit here, and roleLogicCombine reads it directly, so shop state
     * reaches the comparison only after one of them runs while roleLogicCombine is active.
     */
    private val shopsMutableFlow = MutableSharedFlow<ShopListState>()
    val shopsFlow = shopsMutableFlow.asSharedFlow()
    sealed class ShopListState {
        data class ShopListError(val u: Unit = Unit) : ShopListState()

        data class ShopListShops(val shopsValue: Map<Int, ShopInformation>) : ShopListState()
    }

    /**
     * Receives true when sendEditor finds saveRequested set; in that case no profile is sent.
     */
    private val savingMutableFlow = MutableSharedFlow<Boolean>()

    val savingFlow = savingMutableFlow.asSharedFlow()

    // first: role changed, second: employ code or shops changed (OMO roles only)
    private val roleLogicCombine = combine(
        rolePairMutableFlow, roleVisibilityMutableFlow, employCodeFlow, shopsMutableFlow
    ) { role, visibility, employCode, shopListState ->
        var isRoleChanged = role.first != originalRole.first && role.second != originalRole.second
        // isRoleChanged needs both the id and the name to differ from originalRole. Under the OMO
        // layout a role change is kept only when both the employ code and the shops changed;
        // otherwise it is cleared, though isOtherChanged still reports either change. Example: new
        // role id 6, new employ code, same shops gives (false, true).
        val isOtherChanged = when (visibility) {
            is RoleVisibilityEvent.ShowByRoleOMO -> {
                val isEmployCodeChanged = isEmployCodeChanged(employCode)
                val isShopsChanged = isShopsChanged(shopListState)
                if (isRoleChanged && (!isEmployCodeChanged || !isShopsChanged)) {
                    isRoleChanged = false
                }
                isEmployCodeChanged || isShopsChanged
            }

            is RoleVisibilityEvent.ShowByRoleNothing -> false
        }
        Pair(isRoleChanged, isOtherChanged)
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    // true when anything differs from the saved data
    val showSaveStatus = combine(
        imageMutableFlow, nameMutableFlow, canEitherEnterEmailOrPhoneFlow, roleLogicCombine
    ) { image, name, isEmailOrPhoneChanged, roleLogic ->
        val isImageChanged = when (image) {
            is ProfileEditorState.ErrorState -> false
            is ProfileEditorState.FilePathState -> true
            is ProfileEditorState.UrlState -> image.url != originalImageUrl
            else -> false
        }
        // Nothing is emitted until all four sources have emitted, which needs a role selection, an
        // employ code and a shop state. A new local file always counts as changed, a URL only when
        // it differs from originalImageUrl, and error or default states never do. Example:
        // removeImage's UrlState("") counts only if originalImageUrl is not empty.
        isImageChanged || isNameChanged(name) || isEmailOrPhoneChanged || roleLogic.first || roleLogic.second
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * Seeds the editor with the teammate's saved values; InitTeammateAction fills the fields and
     * emits them, so it runs after the UI has started collecting.
     */
    fun initTeammate(context: Context, teammate: Author, user: User) {
        viewModelScope.launch {
            InitTeammateAction(teammate, this@TeammateEditorViewModel, context, user).execute()
        }
    }

    fun setSelectRole(index: Int) {
        // Save selected role index
        viewModelScope.launch {
            // Get the corresponding role to the selected index
            val role = roleList[index]
            selectedRoleIndex = index
            // Both emissions feed roleLogicCombine: the triple through the layout event it
            // triggers, the pair directly.
            roleSelectionMutableFlow
                .emit(
                    Triple(userRoleId, role.first, role.second)
                )
            rolePairMutableFlow.emit(role)
        }
    }


    fun setMobileNumber(countryNumber: String, phone: String) {
        // The parts are joined with no separator. Example: "+1" and "5550100" give "+15550100",
        // which phoneFlow stores and canEitherEnterEmailOrPhoneFlow compares with originalPhone.
        viewModelScope.launch { phoneMutableFlow.emit(countryNumber + phone) }
    }

    fun sendEditor() {
        viewModelScope.launch {
            // The profile is sent only while saveRequested is false; when it is true the call
            // becomes a saving event on savingFlow and nothing goes to the repository.
            if (!saveRequested) {
                saveResultMutableFlow.emit(UiAction.ShowProgress())

                // Sends the values recorded by the flows, the codes of the edited shops in map
                // order and the selected role id; every response goes through SendEditorCollector.
                iPersonalRepositoryFlow.updateTeammateProfile(
                    MutableLiveData(imageState),
                    teammateId,
                    displayName,
                    email,
                    phone,
                    shops.map { it.value.code },
                    employCode,
                    selectedRole.first
                ).collect(SendEditorCollector(this@TeammateEditorViewModel, this))
            } else {
                savingMutableFlow.emit(true)
            }
        }
    }

    fun updateSaveRequested(value: Boolean) {
        // The next emission of canEitherEnterEmailOrPhoneFlow overwrites whatever is set here.
        saveRequested = value
    }

    fun removeImage() {
        viewModelScope.launch {
            // An empty URL state rather than the default state, so showSaveStatus treats removal
            // as a change whenever an image was saved.
            imageMutableFlow.emit(
                ProfileEditorState.UrlState("")
            )
        }
    }

    fun updateShops(shopList: Map<Int, ShopInformation>) {
        viewModelScope.launch { handleShops(shopList) }
    }

    private suspend fun handleShops(shopList: Map<Int, ShopInformation>) {
        this.shops = shopList
        // An empty map is published as ShopListError, which isShopsChanged reports as unchanged.
        // shops is still set to it, so sendEditor would send an empty code list.
        if (this.shops.isEmpty()) {
            shopsMutableFlow.emit(ShopListState.ShopListError())

        } else {
            shopsMutableFlow.emit(ShopListState.ShopListShops(this.shops))
        }
    }

    fun callAllShops() {
        viewModelScope.launch {
            shopListMutable.emit(ContentUiState.ShowProgress())

            // The saved shops go to the repository, and each response is handled by
            // CallAllShopsCollector with this ViewModel and scope.
            iDefaultReplyRepositoryDomain.findSameShopsAndReturnAllShops(savedShops.values.toList())
                .collect(CallAllShopsCollector(this@TeammateEditorViewModel, this))
        }
    }

    fun setRemoveIndexShop(userName: String, index: Int, dataIndex: Int) {
        // dataIndex is the key into shops, while index is only handed back in NoCustomer. An
        // unknown key does nothing, not even showing progress. The userName parameter here shadows
        // the field of the same name.
        compositeJob += viewModelScope.launch {

            shops[dataIndex]?.let { shopInformation ->
                saveResultMutableFlow.emit(UiAction.ShowProgress())
                iPersonalRepositoryFlow.getBindCount(
                    userName,
                    shopInformation.code
                )
                    .collect {
                        // Customers still bound to the shop keep it; otherwise the chip at index
                        // may go.
                        if (it is ChannelResult.Success) {
                            customerMutableFlow.emit(
                                if (it.item.count > 0) CustomerState.HasCustomer() else CustomerState.NoCustomer(index)
                            )
                        }
                    }
                // Runs once the bind-count flow completes, whatever it returned; results other
                // than Success send nothing to customerFlow.
                saveResultMutableFlow.emit(UiAction.DismissProgress())
            }
        }
    }

    /**
     * Receives ShowProgress from callAllShops before the shop lookup starts.
     */
    val shopListMutable = MutableSharedFlow<ContentUiState<List<ShopInformation>>>()
    val shopListFlow = shopListMutable.asSharedFlow()

    /**
     * Compared with userName, the saved name; an empty name arrives as Error and counts as
     * unchanged.
     */
    fun isNameChanged(name: EmployCodeEvent) =
        when (name) {
            is EmployCodeEvent.EmployCodeEditor -> name.name != userName
            is EmployCodeEvent.EmployCodeNothing -> name.name != userName
            is EmployCodeEvent.EmployCodeError -> false
        }

    /**
     * Compared with employeeId, the saved code; rejected codes arrive as Error and count as
     * unchanged.
     */
    fun isEmployCodeChanged(employCode: EmployCodeEvent) =
        when (employCode) {
            is EmployCodeEvent.EmployCodeEditor -> employCode.name != employeeId
            is EmployCodeEvent.EmployCodeNothing -> employCode.name != employeeId
            is EmployCodeEvent.EmployCodeError -> false
        }

    fun isShopsChanged(shopListState: ShopListState) = when (shopListState) {
        is ShopListState.ShopListError -> false
        is ShopListState.ShopListShops -> {
            // An empty edited selection counts as unchanged, which matches the ShopListError that
            // handleShops emits for it.
            when (shopListState.shopsValue.isEmpty()) {
                true -> {
                    false
                }
                false -> {
                    // With equal sizes, a change means some edited key is missing from savedShops
                    // or has a different code. Example: saved {1:A, 2:B} against edited {1:A, 3:C}
                    // counts as a change, because key 3 is missing from savedShops. Maps of
                    // different sizes always count as changed.
                    when (shopListState.shopsValue.size == savedShops.size) {
                        true -> {
                            shopListState.shopsValue.any {
                                val saved = savedShops[it.key]
                                saved == null || saved.code != it.value.code
                            }
                        }
                        false -> true
                    }
                }
            }
        }
    }

    /**
     * SendEditorCollector calls this after a successful save, passing the string the server
     * returned. A new local file takes that string as the saved image URL only when it is not
     * null, and a URL state keeps its own URL.
     */
    suspend fun syncTemp(url: String?) {
        /**
         * 驗證 imageUrl 是否有值，有就覆寫 imageUrl
         */
        when (imageState) {
            is ProfileEditorState.FilePathState -> url?.let {
                originalImageUrl = it
            }
            is ProfileEditorState.UrlState -> {
                originalImageUrl = (imageState as ProfileEditorState.UrlState).url
            }
            else -> {}
        }

        // From here each edited value, in turn email, employ code, name, shops and phone, becomes
        // the saved value it is compared with.
        when (originalEmail != email) {
            true -> {
                originalEmail = email
            }
            false -> {
            }
        }

        when (employeeId != employCode) {
            true -> {
                employeeId = employCode
            }
            false -> {
            }
        }

/**
 * 驗證 name 是否有修改
 */
        when (userName != displayName) {
            true -> {
                userName = displayName
            }
            false -> {}
        }

/**
 * 驗證 shops 是否有修改
 */
        when (savedShops != shops) {
            true -> {
                savedShops = shops
            }
            false -> {}
        }

        when (originalPhone != phone) {
            true -> {
                originalPhone = phone
            }
            false -> {}
        }
        // The whole pair is copied, name included, but only when the role id differs.
        when (originalRole.first != selectedRole.first) {
            true -> {
                originalRole = selectedRole
            }
            false -> {}
        }

        // Re-emitting the baseline as Nothing events and the saved shops lets every comparison
        // recompute from equal values, so showSaveStatus can return to false. Values emitted while
        // nothing collects are dropped.
        imageMutableFlow.emit(ProfileEditorState.UrlState(originalImageUrl))
        nameMutableFlow.emit(EmployCodeEvent.EmployCodeNothing(userName))
        emailMutableFlow.emit(EmployCodeEvent.EmployCodeNothing(originalEmail))
        phoneMutableFlow.emit(originalPhone)
        rolePairMutableFlow.emit(originalRole)
        employCodeMutableFlow.emit(EmployCodeEvent.EmployCodeNothing(employeeId))

        shopsMutableFlow.emit(ShopListState.ShopListShops(savedShops))
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
        // Cancels any bind-count checks still tracked, along with the scope.
        compositeJob.cancel()
    }

    fun setImageUrl(url: String) {
        viewModelScope.launch {
            // A URL that DisplayText.isMeaningful rejects falls back to the default image state,
            // which never counts as a change.
            if (DisplayText.isMeaningful(url)) {
                imageMutableFlow.emit(ProfileEditorState.UrlState(url))
            } else {
                imageMutableFlow.emit(ProfileEditorState.ShowDefaultState(Unit))
            }
        }
    }

    fun setImageBitmap(context: Context, bitmap: Bitmap) {
        viewModelScope.launch {
            try {
                // saveBitmap is given the label "Personal" and only the resulting file goes out as
                // a path state. Any exception becomes an ErrorState with its message, or an empty
                // string when the message is null.
                val file = BitmapStore.saveBitmap(context, "Personal", bitmap)
                imageMutableFlow.emit(ProfileEditorState.FilePathState(file))
            } catch (error: Exception) {
                imageMutableFlow.emit(ProfileEditorState.ErrorState(error.message.orEmpty()))
            }
        }
    }

    fun setEmployeeId(employeeId: String, isInit: Boolean = false) {
        viewModelScope.launch {
            // Empty and non-meaningful codes both become Error events. These leave employCode as
            // it was and count as unchanged.
            if (employeeId.isEmpty()) {
                employCodeMutableFlow.emit(EmployCodeEvent.EmployCodeError())
            } else {
                val isValid = DisplayText.isMeaningful(employeeId)
                if (!isValid) {
                    employCodeMutableFlow.emit(EmployCodeEvent.EmployCodeError())
                    return@launch
                }
                // isInit sends a Nothing event, which is compared against employeeId but never
                // copied into employCode.
                if (!isInit) {
                    employCodeMutableFlow.emit(EmployCodeEvent.EmployCodeEditor(employeeId))
                } else {
                    employCodeMutableFlow.emit(EmployCodeEvent.EmployCodeNothing(employeeId))
                }
            }
        }
    }

    /**
     * Unlike setEmployeeId, only an empty name is rejected here; DisplayText.isMeaningful is not
     * applied.
     */
    fun setName(name: String, isInit: Boolean = false) {
        viewModelScope.launch {
            if (name.isEmpty()) {
                nameMutableFlow.emit(EmployCodeEvent.EmployCodeError())
            } else {
                // isInit marks the name as a baseline event, so nameFlow leaves displayName as it
                // was.
                if (!isInit) {
                    nameMutableFlow.emit(EmployCodeEvent.EmployCodeEditor(name))
                } else {
                    nameMutableFlow.emit(EmployCodeEvent.EmployCodeNothing(name))
                }
            }
        }
    }

    fun setEmail(isInit: Boolean, email: String) {
        viewModelScope.launch {
            // Outside initialisation an empty email is an Editor event, so clearing the field
            // counts as a real edit. Non-empty text must match Patterns.EMAIL_ADDRESS, otherwise
            // it becomes an Error event. Example: "abc" gives Error, "" gives Editor("").
            if (!isInit) {
                if (email.isNotEmpty()) {

                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        emailMutableFlow.emit(EmployCodeEvent.EmployCodeEditor(email))
                    } else {
                        emailMutableFlow.emit(EmployCodeEvent.EmployCodeError())
                    }
                } else {
                    emailMutableFlow.emit(EmployCodeEvent.EmployCodeEditor(email))
                }
            } else {
                emailMutableFlow.emit(EmployCodeEvent.EmployCodeNothing(email))
            }
        }
    }

    /**
     * Handles each response of updateTeammateProfile. Success makes the edits the baseline through
     * syncTemp and reports Data(true). An error is shown through translated title and message
     * resources when errorMessageWidget knows its name, otherwise as the raw throwable.
     * DismissProgress follows every response, pairing with sendEditor's ShowProgress.
     */
    inner class SendEditorCollector(
        private val model: TeammateEditorViewModel,
        private val scope: CoroutineScope
    ) : FlowCollector<ResponseOutcome<String, CamelotErrorElement>> {
        override suspend fun emit(value: ResponseOutcome<String, CamelotErrorElement>) {
            when (value) {
                is ResponseOutcome.Success -> {
                    model.syncTemp(value.item)
                    model.saveResultMutableFlow.emit(UiAction.Data(true))
                }
                is ResponseOutcome.Error -> {
                    val messageSlice = model.errorMessageWidget.getErrorMessageResourceId(value.throwable.getName())
                    val titleId: Int? = messageSlice?.titleId
                    // A known error whose resources have no title also falls back to the raw
                    // throwable.
                    if (messageSlice == null || titleId == null) {
                        model.saveResultMutableFlow.emit(UiAction.Error(value.throwable))
                    } else {
                        model.saveResultMutableFlow.emit(
                            UiAction.ProvideShowMultipleLanguagesError(
                                titleId,
                                messageSlice.messageId
                            )
                        )
                    }
                }
            }
            model.saveResultMutableFlow.emit(UiAction.DismissProgress())
        }
    }
}
