package co.jalmenix.jalmenix.teammate.editor

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.personal_profile_editor.PersonalRepositoryFlow2
import co.jalmenix.jalmenix.personal_profile_editor.ProfileEditorState
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.UiAction
import co.jalmenix.jalmenix.util.UiState3
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class TeammateEditorViewModel(
    private val iDefaultReplyRepositoryDomain: ReplyRepositoryDomain,
    private val iPersonalRepositoryFlow: PersonalRepositoryFlow2,
    private val errorMessageWidgetDomain: ErrorMapper
) : ViewModel() {

    // true when the email or the phone differs from the saved data
    private var saveRequested = false

    private val compositeJob = CompositeCoroutinesJob()

    // current (edited) values
    private var email = ""
    private var phone = ""
    var employeeId = ""
        private set
    private var employCode = ""
    private var displayName = ""
    var originalRole = Pair(0, "")
        private set
    private var selectedRole = Pair(0, "")

    // saved values
    private var teammateId = ""
    var originalImageUrl = ""
        private set
    var userName = ""
        private set
    var originalEmail = ""
        private set
    var originalPhone = ""
        private set
    var roleList = listOf<Pair<Int, String>>()
        private set
    var savedShops: Map<Int, ShopInformation> = mutableMapOf()
        private set
    var shops: Map<Int, ShopInformation> = mutableMapOf()
        private set
    var shopInformationList: List<ShopInformation> = ArrayList()
        private set
    private var isShowByRoleEnabled = false
    private var userRoleId = 0
    var selectedRoleIndex = 0
        private set


    private val customerMutableFlow = MutableSharedFlow<CustomerState>()
    /**
     * The source has no replay, so an emit with no active collector is lost rather than queued.
     */
    val customerFlow = customerMutableFlow.shareIn(
        viewModelScope, SharingStarted.WhileSubscribed()
    )
    sealed class CustomerState {
        data class HasCustomer(val u: Unit = Unit) : CustomerState()

        data class NoCustomer(val index: Int) : CustomerState()
    }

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
    private val roleSelectionMutableFlow = MutableSharedFlow<Triple<Int, Int, String>>()
    /**
     * The visibility event is emitted before the mapped role state, so the role combine sees the
     * matching visibility. Role ids 6 and 7 give ShowByRoleOMO only when isShowByRoleEnabled is
     * true. Every other case gives ShowByRoleNothing.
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
    private val imageMutableFlow = MutableSharedFlow<ProfileEditorState>()
    /**
     * imageState is updated in onEach, which runs only while something collects imageFlow. With no
     * collector, the image sent on save keeps its previous value. nameFlow, emailFlow, phoneFlow,
     * roleSelectedFlow and employCodeFlow update their fields in the same way.
     */
    var imageFlow: SharedFlow<ProfileEditorState> = imageMutableFlow.onEach {
        imageState = it
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    // latest image state, sent with the profile on save
    private var imageState: ProfileEditorState = ProfileEditorState.ErrorState("")

    private val nameMutableFlow = MutableSharedFlow<EmployCodeEvent>()
    val nameFlow = nameMutableFlow.onEach {
        if (it is EmployCodeEvent.ShowEditor) {
            displayName = it.name
        }
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val emailMutableFlow = MutableSharedFlow<EmployCodeEvent>()
    val emailFlow = emailMutableFlow.onEach {
        if (it is EmployCodeEvent.ShowEditor) {
            email = it.name
        }
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val phoneMutableFlow = MutableSharedFlow<String>()
    val phoneFlow = phoneMutableFlow.onEach {
        phone = it
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    // 用來驗證 email 或是 phone 是否有被改變。

    private val saveResultMutableFlow = MutableSharedFlow<UiAction<Boolean, CamelotErrorElement>>()
    val saveResultFlow = saveResultMutableFlow.asSharedFlow()

    /**
     * Emits nothing until both the email and the phone flow have emitted at least once, which
     * syncTemp guarantees. An email in the ShowError state never counts as a change.
     */
    private val canEitherEnterEmailOrPhoneFlow = combine(
        emailMutableFlow, phoneMutableFlow
    ) { email, phone ->
        val isPhoneChanged = phone != originalPhone

        val isEmailChanged = when (email) {
            is EmployCodeEvent.Nothing -> {
                email.name != originalEmail
            }

            is EmployCodeEvent.ShowEditor -> {
                email.name != originalEmail
            }

            is EmployCodeEvent.ShowError -> false
        }

        isEmailChanged || isPhoneChanged
    }.onEach {
        // saveRequested is overwritten here on every email or phone change, so a value set through
        // setSaveRequested lasts only until the next emission.
        saveRequested = it
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    sealed class EmployCodeEvent {
        data class Nothing(val name: String = "") : EmployCodeEvent()
        data class ShowEditor(val name: String) : EmployCodeEvent()
        data class ShowError(val u: Unit = Unit) : EmployCodeEvent()
    }

    private val rolePairMutableFlow = MutableSharedFlow<Pair<Int, String>>()
    val roleSelectedFlow = rolePairMutableFlow.onEach {
        selectedRole = it
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val employCodeMutableFlow = MutableSharedFlow<EmployCodeEvent>()
    val employCodeFlow = employCodeMutableFlow.onEach {
        if (it is EmployCodeEvent.ShowEditor) {
            employCode = it.name
        }
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val shopsMutableFlow = MutableSharedFlow<ShopListState>()
    val shopsFlow = shopsMutableFlow.asSharedFlow()
    sealed class ShopListState {
        data class ShowError(val u: Unit = Unit) : ShopListState()

        data class ShowShops(val shops: Map<Int, ShopInformation>) : ShopListState()
    }

    private val savingMutableFlow = MutableSharedFlow<Boolean>()

    val savingFlow = savingMutableFlow.asSharedFlow()

    // first: role changed, second: employ code or shops changed (OMO roles only)
    private val roleLogicCombine = combine(
        rolePairMutableFlow, roleVisibilityMutableFlow, employCodeFlow, shopsMutableFlow
    ) { role, visibility, employCode, shopListState ->
        var isRoleChanged = role.first != originalRole.first && role.second != originalRole.second
        val isOtherChanged = when (visibility) {
            is RoleVisibilityEvent.ShowByRoleOMO -> {
                val isEmployCodeChanged = isEmployCodeChanged(employCode)
                val isShopsChanged = isShopsChanged(shopListState)
                // For OMO roles, a role change is kept only when both the employ code and the
                // shops changed as well. Otherwise it is cleared, but either of those two on its
                // own still marks isOtherChanged.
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
            is ProfileEditorState.BitmapState -> true
            is ProfileEditorState.UrlState -> image.url != originalImageUrl
            else -> false
        }
        isImageChanged || isNameChanged(name) || isEmailOrPhoneChanged || roleLogic.first || roleLogic.second
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    fun initTeammate(context: Context, teammate: Author, user: User) {
        viewModelScope.launch {
            teammateId = teammate.teammateId
            userName = teammate.name
            displayName = userName
            originalEmail = teammate.email
            email = originalEmail
            // The stored phone is the country number and the cell joined with no separator. For
            // example, "+1" and "5550100" give "+15550100", and setMobileNumber builds its value
            // in the same form.
            originalPhone = teammate.countryNumber + teammate.cell
            phone = originalPhone
            employeeId = teammate.employeeCode
            employCode = employeeId
            originalImageUrl = teammate.avatarUrl
            originalRole = teammate.roles.orEmpty().let {
                when {
                    it.isEmpty() -> Pair(0, "")
                    // Admin is chosen only when the viewing user's role is "admin" and the
                    // teammate's roles contain "0". Otherwise the first role string is parsed as
                    // the id, and a non-numeric value throws NumberFormatException inside the
                    // coroutine.
                    user.role == "admin" && it.contains("0") -> 0 to context.getString(R.string.admin)
                    else -> it[0].toInt() to context.getString(R.string.role_teammate)
                }
            }
            selectedRole = originalRole
            // Passing null skips the avatar URL overwrite in syncTemp. The rest seeds every flow
            // with the teammate's saved values.
            syncTemp(null)
        }
    }

    fun setSelectRole(index: Int) {
        // Save selected role index
        viewModelScope.launch {
            // Get the corresponding role to the selected index
            val role = roleList[index]
            selectedRoleIndex = index
            // This must come before rolePairMutableFlow, so the visibility event reaches the role
            // combine before the new role does.
            roleSelectionMutableFlow
                .emit(
                    Triple(userRoleId, role.first, role.second)
                )
            rolePairMutableFlow.emit(role)
        }
    }


    fun setMobileNumber(countryNumber: String, phone: String) {
        viewModelScope.launch { phoneMutableFlow.emit(countryNumber + phone) }
    }

    fun sendEditor() {
        viewModelScope.launch {
            // The profile is sent only while saveRequested is false. Otherwise savingFlow receives
            // true and nothing is sent.
            if (!saveRequested) {
                saveResultMutableFlow.emit(UiAction.Loading())

                // Only shop codes are sent, in the map's iteration order.
                iPersonalRepositoryFlow.updateTeammateProfile(
                    MutableLiveData(imageState),
                    teammateId,
                    displayName,
                    email,
                    phone,
                    shops.map { it.value.code },
                    employCode,
                    selectedRole.first
                ).collect {
                }
            } else {
                savingMutableFlow.emit(true)
            }
        }
    }

    fun setSaveRequested(value: Boolean) {
        saveRequested = value
    }

    fun setEmail(email: String, isEnableEditor: Boolean = false) {
        viewModelScope.launch {
            emailMutableFlow.emit(
                if (isEnableEditor) EmployCodeEvent.ShowEditor(email) else EmployCodeEvent.Nothing(email)
            )
        }
    }

    fun setEmployeeId(employeeId: String, isEnableEditor: Boolean = false) {
        viewModelScope.launch {
            employCodeMutableFlow.emit(
                if (isEnableEditor) EmployCodeEvent.ShowEditor(employeeId) else EmployCodeEvent.Nothing(employeeId)
            )
        }
    }

    fun removeImage() {
        viewModelScope.launch {
            imageMutableFlow.emit(
                ProfileEditorState.UrlState("")
            )
        }
    }

    fun setName(name: String, isEnableEditor: Boolean = false) {
        viewModelScope.launch {
            nameMutableFlow.emit(
                if (isEnableEditor) EmployCodeEvent.ShowEditor(name) else EmployCodeEvent.Nothing(name)
            )
        }
    }

    fun setImageBitmap(requireContext: Context, bitmap: Bitmap) {
        viewModelScope.launch {
            imageMutableFlow.emit(
                ProfileEditorState.BitmapState(bitmap)
            )
        }
    }

    fun setImageUrl(url: String) {
        viewModelScope.launch {
            imageMutableFlow.emit(
                ProfileEditorState.UrlState(url)
            )
        }
    }

    fun setShop(shopList: Map<Int, ShopInformation>) {
        viewModelScope.launch { handleShops(shopList) }
    }

    private suspend fun handleShops(shopList: Map<Int, ShopInformation>) {
        // The map is stored even when it is empty, and only the emitted state differs.
        this.shops = shopList
        if (this.shops.isEmpty()) {
            shopsMutableFlow.emit(ShopListState.ShowError())

        } else {
            shopsMutableFlow.emit(ShopListState.ShowShops(this.shops))
        }
    }

    fun callAllShops() {
        viewModelScope.launch {
            shopListMutable.emit(UiState3.Loading())

            // The saved shops are passed as the reference list, not the edited ones.
            iDefaultReplyRepositoryDomain.findSameShopsAndReturnAllShops(savedShops.values.toList())
                .collect {
                }
        }
    }

    fun setRemoveIndexShop(userName: String, index: Int, dataIndex: Int) {
        // The job is tracked in compositeJob so onCleared can cancel it along with the rest.
        compositeJob += viewModelScope.launch {

            // When no shop exists at dataIndex, nothing is emitted, so no Loading is shown without
            // a matching Finish.
            shops[dataIndex]?.let { shopInformation ->
                saveResultMutableFlow.emit(UiAction.Loading())
                iPersonalRepositoryFlow.updateProfile(
                    userName,
                    shopInformation.code
                )
                    .collect {
                    }
                saveResultMutableFlow.emit(UiAction.Finish())
            }
        }
    }

    private val shopListMutable = MutableSharedFlow<UiState3<List<ShopInformation>>>()
    val shopListFlow = shopListMutable.asSharedFlow()

    fun isNameChanged(name: EmployCodeEvent) =
        when (name) {
            is EmployCodeEvent.ShowEditor -> name.name != userName
            is EmployCodeEvent.Nothing -> name.name != userName
            is EmployCodeEvent.ShowError -> false
        }

    fun isEmployCodeChanged(employCode: EmployCodeEvent) =
        when (employCode) {
            is EmployCodeEvent.ShowEditor -> employCode.name != employeeId
            is EmployCodeEvent.Nothing -> employCode.name != employeeId
            is EmployCodeEvent.ShowError -> false
        }

    fun isShopsChanged(shopListState: ShopListState) = when (shopListState) {
        is ShopListState.ShowError -> false
        is ShopListState.ShowShops -> {
            // An empty shop map counts as unchanged, just like ShowError.
            when (shopListState.shops.isEmpty()) {
                true -> {
                    false
                }
                false -> {
                    // With equal sizes, a change means some key present in both maps has a
                    // different code. Example: saved {1:A, 2:B} against edited {1:A, 3:C} gives no
                    // change, because key 3 is missing from savedShops and is skipped. Maps of
                    // different sizes always count as changed.
                    when (shopListState.shops.size == savedShops.size) {
                        true -> {
                            shopListState.shops.any {
                                val saved = savedShops[it.key]
                                saved != null && saved.code != it.value.code
                            }
                        }
                        false -> true
                    }
                }
            }
        }
    }

    /**
     * Copies every edited value into its saved counterpart, then re-emits the saved values. The
     * saved fields change before the emits, so each change check compares against the new baseline
     * and the save indicator settles back to unchanged.
     */
    private suspend fun syncTemp(url: String?) {
        /**
         * 驗證 imageUrl 是否有值，有就覆寫 imageUrl
         */
        when (imageState) {
            is ProfileEditorState.BitmapState -> url?.let {
                originalImageUrl = it
            }
            else -> {}
        }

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
        // Only the role id decides whether the saved role is replaced. The name is taken along
        // with it.
        when (originalRole.first != selectedRole.first) {
            true -> {
                originalRole = selectedRole
            }
            false -> {}
        }

        // The emit order matters. The email and phone combine needs both sources, and the role
        // combine needs role, visibility, employ code and shops. Shops go last, so the role
        // combine has every input once this finishes.
        imageMutableFlow.emit(ProfileEditorState.UrlState(originalImageUrl))
        nameMutableFlow.emit(EmployCodeEvent.Nothing(userName))
        emailMutableFlow.emit(EmployCodeEvent.Nothing(originalEmail))
        phoneMutableFlow.emit(originalPhone)
        rolePairMutableFlow.emit(originalRole)
        employCodeMutableFlow.emit(EmployCodeEvent.Nothing(employeeId))

        shopsMutableFlow.emit(ShopListState.ShowShops(savedShops))
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
        compositeJob.cancel()
    }
}
