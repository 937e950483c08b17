/*
 * Holds the form state for creating or editing a default reply and turns it into a request for the
 * repository. The screen pushes input through the update, select and add methods. Each one stores
 * the value, republishes the display lists through LiveData events and recomputes the submit
 * button through isValid. In EDIT mode, titleChanged, targetChanged and labelsChanged compare the
 * form against defaultReply; this decides validity and, in buildEditRequest and keepValue, whether
 * each field comes from the form or from the original reply. Shop names rely on allShopList,
 * filled by getAllShops, and role names rely on allRoleList, seeded by the first updateRoleNames
 * call.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.api.struct.request.DefaultReplyEditRequest
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent.Target
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent.Type
import co.jalmenix.jalmenix.api.struct.response.ShopCamelotElements
import co.jalmenix.jalmenix.chatting.default_reply.repository.IDefaultReplyRepository
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsFragment.TYPE
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.been.DefaultReplySettingsKeepValue
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.ContentUiState
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.permission.ActionPermissionHelper
import co.jalmenix.jalmenix.util.permission.UserRolePermissions
import kotlinx.coroutines.launch
import app.json.ResponseResult

/**
 * defaultReply is the reply being edited and is read as the baseline for every change check; when
 * it is null, every fallback to it yields null or an empty title.
 */
class DefaultReplySettingsViewModel(
    var defaultReply: DefaultReplyContent?,
    var repository: IDefaultReplyRepository,
    private val errorMessageWidgetDomain: ErrorMapper,
    val type: TYPE
) : ViewModel() {

    /**
     * Starts empty, so a CREATE form stays invalid until updateTitle supplies text.
     */
    var title: String = ""
    /**
     * Null until selectTarget runs; isValid rejects a null target in CREATE mode.
     */
    var selectedTarget: Target? = null

    /**
     * Compared by role number against defaultReply.targetRoles; the order of entries does not
     * matter.
     */
    var selectedRoleList: List<RoleSelectionElement> = mutableListOf()
    var selectedShopList: List<ShopInformation> = mutableListOf()

    /**
     * Kept as one mutable instance: updateLabels clears and refills it rather than replacing it,
     * and the labels event carries this same list.
     */
    var selectedLabelList: MutableList<String> = mutableListOf()

    var allShopList: List<ShopInformation> = mutableListOf()
    /**
     * Left empty until updateRoleNames runs, and updateSelectedRoles filters against it, so roles
     * must be supplied before selections are applied.
     */
    var allRoleList: List<RoleSelectionElement> = mutableListOf()

    /**
     * Only read by isValid in EDIT mode, as the answer when title, target and labels all match the
     * original.
     */
    var isUpdated = false

    private val user = UserManager.instance.currentUser
    /**
     * Built from the user captured at construction, so later user changes are not reflected in
     * canEditSettings.
     */
    private val permissions: ActionPermissionHelper = UserRolePermissions(user)

    private var allShopLiveData = MutableLiveData<ContentUiState<ShopCamelotElements>>()
    val allShopsState: LiveData<ContentUiState<ShopCamelotElements>> = allShopLiveData

    private val roleSelection = SingleLiveEvent<List<String>>()
    val roleNames: LiveData<List<String>> = roleSelection

    private val shopSelection = SingleLiveEvent<List<String>>()
    val shopNames: LiveData<List<String>> = shopSelection

    private val buttonStateLiveEvent = SingleLiveEvent<ButtonState>()
    val buttonState: SingleLiveEvent<ButtonState> = buttonStateLiveEvent

    private val targetStateLiveEvent = SingleLiveEvent<Target>()
    val target: LiveData<Target> = targetStateLiveEvent

    private var mAddDefaultReply = MutableLiveData<ContentUiState<Unit>>()
    val addState: LiveData<ContentUiState<Unit>> = mAddDefaultReply

    private var mEditDefaultReply = MutableLiveData<ContentUiState<Unit>>()
    val editState: LiveData<ContentUiState<Unit>> = mEditDefaultReply

    private val labelsStateLiveEvent = SingleLiveEvent<List<String>>()
    val labels: LiveData<List<String>> = labelsStateLiveEvent

    // Shops still found in allShops are moved to the front with their current name.
    private fun updateShopNames(allShops: List<ShopInformation>) {
        // Example: selected [A, B, C], where A and C are found and B is not. A goes to index 0, B
        // is appended, then C goes to index 0, giving [C, A, B], so found shops end up in reverse
        // selection order.
        val shopNames = mutableListOf<String>()
        selectedShopList.forEach { savedShop ->
            val newName = allShops.firstOrNull { it.code == savedShop.code }
            if (newName != null) {
                shopNames.add(0, newName.name)
            } else {
                shopNames.add(savedShop.name)
            }
        }

        shopSelection.value = shopNames
    }

    fun updateRoleNames(allRoles: List<RoleSelectionElement>) {
        // Only the first call seeds allRoleList; later calls with a different list change the
        // names shown but not the list that selections are filtered against.
        if (allRoleList.isEmpty()) {
            allRoleList = allRoles
        }

        // Names follow the order of allRoles, not the order of selection, and membership relies on
        // RoleSelectionElement equality.
        val roleNames = allRoles
            .filter { selectedRoleList.contains(it) }
            .map { it.roleString } as MutableList<String>

        roleSelection.value = roleNames
    }

    fun updateLabels(labels: List<String>) {
        // Clearing and refilling keeps the same list instance that buildEditRequest and keepValue
        // read.
        selectedLabelList.clear()
        selectedLabelList.addAll(labels)
        labelsStateLiveEvent.value = selectedLabelList
        updateButtonState()
    }

    fun updateTitle(title: String) {
        this.title = title
        updateButtonState()
    }

    fun updateSelectedRoles(selectedRoles: List<Int>) {
        // Role numbers without a match in allRoleList are dropped silently, so an empty
        // allRoleList yields an empty selection.
        selectedRoleList = allRoleList.filter { selectedRoles.contains(it.role) } as MutableList<RoleSelectionElement>
        updateRoleNames(allRoleList)
        updateButtonState()
    }

    fun updateSelectedShops(selectedStores: List<ShopInformation>) {
        selectedShopList = selectedStores as MutableList<ShopInformation>
        updateShopNames(allShopList)
        updateButtonState()
    }

    fun addLabel(label: String) {
        // Duplicates are ignored, and no event or button update is sent for them.
        if (!selectedLabelList.contains(label)) {
            selectedLabelList.add(label)
            labelsStateLiveEvent.value = selectedLabelList
            updateButtonState()
        }
    }

    fun selectTarget(target: Target) {
        // postValue delivers on a later main-thread pass, so observers see the target after the
        // synchronous name and button updates below.
        targetStateLiveEvent.postValue(target)
        selectedTarget = target

        when (target) {
            Target.specific_roles -> {
                if (allRoleList.isNotEmpty()) {
                    updateRoleNames(allRoleList)
                }
            }
            Target.specific_locations -> {
                // Shop names only appear once the shop list is loaded; on first use the async load
                // is started and no shop names are published here.
                if (allShopList.isEmpty()) {
                    getAllShops()
                } else {
                    updateShopNames(allShopList)
                }
            }
            else -> {
            }
        }

        updateButtonState()
    }

    fun updateButtonState() {
        if (isValid()) {
            buttonStateLiveEvent.value = ButtonState.ButtonEnable(Unit)
        } else {
            buttonStateLiveEvent.value = ButtonState.ButtonDisable(Unit)
        }
    }

    /**
     * EDIT example: with an unchanged title, the same target and the same roles in a different
     * order, and equal labels, no change is detected and the result is isUpdated.
     */
    fun isValid(): Boolean {
        when (type) {
            TYPE.CREATE -> {
                if (title.isNotEmpty()) {
                    // A null target fails CREATE validation even with a title.
                    val target = selectedTarget ?: return false
                    if (target == Target.specific_roles) {
                        if (selectedRoleList.isEmpty()) {
                            return false
                        }
                    } else if (target == Target.specific_locations) {
                        if (selectedShopList.isEmpty()) {
                            return false
                        }
                    }
                } else {
                    return false
                }
            }
            TYPE.EDIT -> {
                // targetChanged returns false for a null target, so the role and shop checks below
                // run only when a non-null target differs from the original.
                if (titleChanged(title) || targetChanged(selectedTarget) || labelsChanged(selectedLabelList)) {
                    if (targetChanged(selectedTarget)) {
                        when (val target = selectedTarget) {
                            null -> return false
                            Target.specific_roles -> {
                                if (selectedRoleList.isEmpty()) {
                                    return false
                                }
                            }
                            Target.specific_locations -> {
                                if (selectedShopList.isEmpty()) {
                                    return false
                                }
                            }
                            else -> {
                            }
                        }
                    }
                } else {
                    return isUpdated
                }
            }
        }

        // EVERYONE and CURRENT_USER need no further selection, so they reach this line once the
        // title is present.
        return true
    }

    fun getAllShops() {
        viewModelScope.launch {
            when {
                // With edit permission, the shops come straight from the current user and no
                // network call is made; the emitted Data holds an empty element list and serves
                // only as a completion signal.
                permissions.canEditSettings() -> {
                    allShopList = user.shopInformations
                    allShopLiveData.value = ContentUiState.Data(ShopCamelotElements(mutableListOf(), 0))
                }
                else -> {
                    allShopLiveData.value = ContentUiState.ShowProgress()
                    callAllShops()
                }
            }
        }
    }

    /**
     * Must run inside a coroutine and touches LiveData.value, so it relies on viewModelScope
     * dispatching on the main thread.
     */
    private suspend fun callAllShops() {
        when (val response = repository.getShopElements()) {
            is ResponseResult.Success -> {
                allShopLiveData.value = ContentUiState.DismissProgress()
                val camelotElements = response.item.content

                fun transform(camelotElements: List<ShopCamelotElements.Content>): MutableList<ShopInformation> {
                    val shopInformation = mutableListOf<ShopInformation>()
                    camelotElements.forEach {
                        ShopInformation().apply {
                            name = it.locationName
                            code = it.locationCode
                        }.also { shopInformation.add(it) }
                    }

                    return shopInformation
                }

                // allShopList is assigned before the Data state is emitted, so an observer
                // reacting to Data can already read the new list.
                allShopList = transform(camelotElements)

                allShopLiveData.value = ContentUiState.Data(response.item)
            }
            is ResponseResult.Error -> {
                allShopLiveData.value = ContentUiState.DismissProgress()
                // A mapped error with a title id becomes ApiError with resource ids; otherwise the
                // raw throwable message is shown.
                val err = errorMessageWidgetDomain.getErrorMessageResourceId(response.throwable.getName())
                if (err?.titleId != null) {
                    allShopLiveData.value = ContentUiState.ApiError(err.titleId, err.messageId)
                } else {
                    allShopLiveData.value = ContentUiState.Error(response.throwable.getErrorMessage())
                }
            }
        }
    }

    fun postAddDefaultReply() {
        // The request is built before launching, so it captures the form as it is at the moment of
        // the call.
        val request = buildEditRequest()
        viewModelScope.launch {
            mAddDefaultReply.value = ContentUiState.ShowProgress()
            when (val response = repository.createDefaultReply(request)) {

                is ResponseResult.Success -> {
                    mAddDefaultReply.value = ContentUiState.DismissProgress()
                    val result = response.item
                    mAddDefaultReply.value = ContentUiState.Data(Unit)
                }

                is ResponseResult.Error -> {
                    mAddDefaultReply.value = ContentUiState.DismissProgress()
                    val err = errorMessageWidgetDomain.getErrorMessageResourceId(response.throwable.getName())
                    if (err?.titleId != null) {
                        mAddDefaultReply.value = ContentUiState.ApiError(err.titleId, err.messageId)
                    } else {
                        mAddDefaultReply.value = ContentUiState.Error(response.throwable.getErrorMessage())
                    }
                }
            }
        }
    }

    fun putEditDefaultReply() {
        val request = buildEditRequest()
        viewModelScope.launch {
            mEditDefaultReply.value = ContentUiState.ShowProgress()
            // Without a defaultReply there is no id to update, so no request is sent and the null
            // branch does nothing.
            when (val response = defaultReply?.let { repository.updateDefaultReply(it.id, request) }) {
                is ResponseResult.Success -> {
                    mEditDefaultReply.value = ContentUiState.DismissProgress()
                    val result = response.item
                    mEditDefaultReply.value = ContentUiState.Data(Unit)
                }

                is ResponseResult.Error -> {
                    mEditDefaultReply.value = ContentUiState.DismissProgress()
                    val err = errorMessageWidgetDomain.getErrorMessageResourceId(response.throwable.getName())
                    if (err?.titleId != null) {
                        mEditDefaultReply.value = ContentUiState.ApiError(err.titleId, err.messageId)
                    } else {
                        mEditDefaultReply.value = ContentUiState.Error(response.throwable.getErrorMessage())
                    }
                }

                null -> Unit
            }
        }
    }

    fun buildEditRequest(): DefaultReplyEditRequest {

        // An empty title counts as unchanged, so clearing the field keeps the original title, or
        // "" when there is none.
        val title = if (titleChanged(title)) title else defaultReply?.title ?: ""
        val target = if (targetChanged(selectedTarget)) selectedTarget else defaultReply?.target
        val labels = if (labelsChanged(selectedLabelList)) selectedLabelList else defaultReply?.labels
        // Roles are sent only for SPECIFIC_ROLES. Example: original roles [1, 2] and selection [2,
        // 1] are the same set, so the original list is sent; a selection of [1] sends [1].
        val roles =
            if (target == Target.specific_roles) {
                if (targetChanged(target)) {
                    selectedRoleList.map { it.role }
                } else {
                    defaultReply?.targetRoles
                }
            } else {
                null
            }

        val locations =
            if (target == Target.specific_locations) {
                if (targetChanged(target)) {
                    selectedShopList.map { it.code }
                } else {
                    defaultReply?.targetLocationCodes
                }
            } else {
                null
            }
        // Chatbot data is copied only when the original reply has a chatbot and its type is
        // chatbot; otherwise it is null.
        val chatbot =
            defaultReply?.chatbot?.let {
                if (defaultReply?.type == Type.chatbot) {
                    DefaultReplyEditRequest.Chatbot(it.chatbotId, it.blockId)
                } else {
                    null
                }
            }
        // Content and media are never edited here; they are always copied from defaultReply.
        val content = defaultReply?.content
        // A null target falls back to code 1, the same code as EVERYONE.
        val targetCode = target?.let { toTargetCode(it) } ?: 1
        val images = defaultReply?.images
        val videos = defaultReply?.videos?.map {
            DefaultReplyEditRequest.Video(
                videoUrl = it.videoUrl,
                videoPreviewUrl = it.videoPreviewUrl
            )
        }
        val file = defaultReply?.filesList?.map {
            DefaultReplyEditRequest.File(
                fileUrl = it.fileUrl,
                fileName = it.fileName
            )
        }
        // Type code 2 marks a chatbot reply and 1 covers every other type, including a missing
        // defaultReply.
        val type =
            if (defaultReply?.type == Type.chatbot) {
                2
            } else {
                1
            }

        val request = DefaultReplyEditRequest(
            title = title,
            content = content,
            target = targetCode,
            labels = labels,
            targetRoles = roles,
            targetLocationCodes = locations,
            images = images,
            videos = videos,
            files = file,
            chatbot = chatbot,
            type = type
        )

        return request
    }

    fun titleChanged(title: String): Boolean {
        // With no defaultReply, any non-empty title counts as changed.
        return title.isNotEmpty() && title != defaultReply?.title
    }

    fun labelsChanged(labels: MutableList<String>): Boolean {
        // Without original labels, only a non-empty selection counts as a change.
        return defaultReply?.labels?.let {
            !sameLabels(labels, it)
        } ?: run {
            labels.isNotEmpty()
        }
    }

    fun targetChanged(target: Target?): Boolean {

        // A null target is never a change. A target that differs from the original always is. For
        // the same target, the selections are compared, and a missing original list counts as
        // changed.
        target?.let {
            if (it != defaultReply?.target) return true

            when (target) {
                // These targets carry no selection, so matching the original target is enough.
                Target.everyone, Target.current_user -> return false
                Target.specific_roles -> {
                    defaultReply?.targetRoles?.let { targetRoles ->
                        return !sameRoles(selectedRoleList, targetRoles)
                    } ?: run {
                        return true
                    }
                }
                Target.specific_locations -> {
                    defaultReply?.targetLocationCodes?.let { targetCodes ->
                        return !sameShops(selectedShopList, targetCodes)
                    } ?: run {
                        return true
                    }
                }
            }
        }?: run {
            return false
        }
    }

    private fun sameLabels(labels: MutableList<String>, targetLabels: List<String>): Boolean {
        // Compares the lists as sets: ["a", "a", "b"] equals ["b", "a"], because order and repeats
        // are ignored.
        return labels.containsAll(targetLabels) && targetLabels.containsAll(labels)
    }

    private fun sameRoles(
        selectedRoleList: List<RoleSelectionElement>,
        targetRoles: List<Int>
    ): Boolean {

        // Compares role numbers as sets, so reordering the selection is not a change.
        val selectedRoles = selectedRoleList.map { it.role }

        return selectedRoles.containsAll(targetRoles) && targetRoles.containsAll(selectedRoles)
    }

    private fun sameShops(
        selectedShopList: List<ShopInformation>,
        targetCodes: List<String>
    ): Boolean {

        // Shops are matched only by code, so a renamed shop with the same code is not a change.
        val selectedCodes = selectedShopList.map { it.code }
        return selectedCodes.containsAll(targetCodes) && targetCodes.containsAll(selectedCodes)
    }

    /**
     * These codes are the numeric target values placed in DefaultReplyEditRequest.target by
     * buildEditRequest.
     */
    private fun toTargetCode(target: Target): Int
    = when(target) {
        Target.everyone -> 1
        Target.current_user -> 2
        Target.specific_roles -> 3
        Target.specific_locations -> 4
    }

    /**
     * Resolves title, target, roles, locations and labels with the same change rules as
     * buildEditRequest, so the snapshot matches what would be sent, minus content, media and
     * chatbot data.
     */
    fun keepValue(): DefaultReplySettingsKeepValue {

        val title = if (titleChanged(this.title)) this.title else defaultReply?.title ?: ""
        val target = if (targetChanged(this.selectedTarget)) this.selectedTarget else defaultReply?.target
        val labels = if (labelsChanged(this.selectedLabelList)) this.selectedLabelList else defaultReply?.labels
        val roles =
            if (target == Target.specific_roles) {
                if (targetChanged(target)) {
                    this.selectedRoleList.map { it.role }
                } else {
                    defaultReply?.targetRoles
                }
            } else {
                null
            }

        val locations =
            if (target == Target.specific_locations) {
                if (targetChanged(target)) {
                    this.selectedShopList.map { it.code }
                } else {
                    defaultReply?.targetLocationCodes
                }
            } else {
                null
            }

        // Roles and locations are null unless the resolved target is SPECIFIC_ROLES or
        // SPECIFIC_LOCATIONS.
        val keepValue = DefaultReplySettingsKeepValue(title, target, roles, locations, labels)

        return keepValue

    }
}
