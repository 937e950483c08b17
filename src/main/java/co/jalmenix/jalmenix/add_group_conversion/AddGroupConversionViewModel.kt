/*
 * Backs a form for creating a group conversation: it holds the selected channel, the group name
 * and description with byte counters, and a member list capped at MEMBER_LIMIT. Compose State
 * objects carry values the screen reads back, while SharedFlows carry one-off events: the channel
 * picker contents and a notice that a member was a duplicate. addButtonEnabled recombines the
 * channel, name and member snapshots whenever any of them changes. addGroupConversion turns the
 * current form into a CreateGroupRequest and maps each repository result onto requestStatus. Each
 * launched coroutine is added to jobs, and onCleared calls jobs.cancel().
 */
package co.jalmenix.jalmenix.add_group_conversion

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.json.ResponseResult

import co.jalmenix.jalmenix.api.struct.request.CreateGroupRequest
import co.jalmenix.jalmenix.custom_view.EditorStatus.BorderType
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.GenericIconSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.data.bean.ChannelParcelize
import co.jalmenix.jalmenix.util.ApiErrorResult
import co.jalmenix.jalmenix.util.ChannelIconMapper
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.FieldResolutionFailure
import co.jalmenix.jalmenix.util.Multilingual
import co.jalmenix.jalmenix.util.RequestUiState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Hilt supplies the data source, which provides both the channel list and the create-group call.
 */
@HiltViewModel
class AddGroupConversionViewModel @Inject constructor(
    private val addGroupConversionRepository: AddGroupConversionDataSource,
) : ViewModel() {

    /**
     * The two byte limits are compared against String.toByteArray(), which encodes as UTF-8, so
     * they count bytes rather than characters.
     */
    companion object {
        const val MEMBER_LIMIT = 8
        const val groupNameByteLimit = 128
        const val descriptionByteLimit = 2048
    }

    var isSelectionLocked = false

    /**
     * True after a new member is stored and false after a duplicate is rejected; only the
     * ViewModel can change it.
     */
    var hasPendingMember = true
        private set

    /**
     * Becomes false once the member count reaches MEMBER_LIMIT and is recomputed by
     * updateCanAddMembers after every add or remove.
     */
    private val canAddMembers = mutableStateOf(true)
    val canAddMembersState: State<Boolean> = canAddMembers

    /**
     * Starts on the repository's first WhatsApp channel, or a default-constructed ChannelParcelize
     * when that list is empty; addButtonEnabled stays false unless its channelId is non-empty.
     */
    private val selectedChannel = mutableStateOf(
        addGroupConversionRepository.getWhatsappChannels().firstOrNull() ?: ChannelParcelize(),
    )
    val selectedChannelState: State<ChannelParcelize> = selectedChannel

    /**
     * Each event pairs the currently selected channel element with the full list of choices; with
     * no replay, an emission made while nothing collects is lost.
     */
    private val channelListEvents =
        MutableSharedFlow<Pair<GenericIconSelectionElement<ChannelParcelize>, List<GenericIconSelectionElement<ChannelParcelize>>>>()
    val channelListFlow : SharedFlow<Pair<GenericIconSelectionElement<ChannelParcelize>, List<GenericIconSelectionElement<ChannelParcelize>>>> =
        channelListEvents

    /**
     * The first value is the text and the second is the counter label in the form "bytes/limit".
     */
    private val groupNameInput = mutableStateOf(Pair("", "0/${groupNameByteLimit}"))
    val groupNameState: State<Pair<String, String>> = groupNameInput

    private val descriptionInput = mutableStateOf(Pair("", "0/${descriptionByteLimit}"))
    val descriptionState: State<Pair<String, String>> = descriptionInput

    private val jobs = CompositeCoroutinesJob()

    override fun onCleared() {
        super.onCleared()
        jobs.cancel()
    }
    /**
     * Each entry pairs a nation with a national number stored without leading zeros, so typing
     * "0912" stores "912".
     */
    val members = mutableStateListOf<Pair<String, String>>()

    /**
     * combine emits only after all three snapshot flows have produced a value; the description is
     * not required. toList() hands combine a copy, so it compares list contents rather than the
     * same mutable instance.
     */
    val addButtonEnabled = combine(
        snapshotFlow { selectedChannel.value },
        snapshotFlow { groupNameInput.value },
        snapshotFlow { members.toList() },
    ) { parcelize, pair, list ->
        parcelize.channelId.isNotEmpty() && pair.first.isNotEmpty() && list.isNotEmpty()
    }

    /**
     * Structural equality means assigning an equal RequestUiState does not trigger recomposition.
     */
    private val requestStatus = mutableStateOf<RequestUiState<Unit>>(RequestUiState.Init(), structuralEqualityPolicy())
    val requestStatusState: State<RequestUiState<Unit>> = requestStatus

    /**
     * Emitted only when addMobileNumber receives a member that is already in the list.
     */
    private val addGroupEvents = MutableSharedFlow<Unit>()
    val addGroupEventsFlow : SharedFlow<Unit> = addGroupEvents

    /**
     * Leading zeros are stripped before the duplicate check, so "0912" and "912" count as the same
     * member; a number made only of zeros becomes empty.
     */
    fun addMobileNumber(nation: String, number: String) {
        val nationalNumber = number.trimStart('0')
        if (members.contains(Pair(nation, nationalNumber))) {
            // A duplicate leaves members unchanged; the flag is cleared inside the coroutine just
            // before the event goes out.
            jobs.add(
                viewModelScope.launch {
                    hasPendingMember = false
                    addGroupEvents.emit(Unit)
                }
            )
        } else {
            hasPendingMember = true
            members.add(
                Pair(nation, nationalNumber),
            )
            // Recomputes the flag from the new size, so the eighth add turns canAddMembers false.
            updateCanAddMembers()
        }
    }

    /**
     * Acts only when given a Pair whose two components are both Strings; any other input is
     * ignored. The number is trimmed the same way addMobileNumber trims it, so removal matches the
     * stored form.
     */
    fun removeMember(nationNumber: Any) {
        if (nationNumber is Pair<*, *>) {
            val nation = nationNumber.first as? String
            val number = (nationNumber.second as? String)?.trimStart('0')
            if (nation != null && number != null) {
                // Removing through the iterator deletes every matching entry in one pass without
                // skipping elements.
                members.iterator().apply {
                    while (hasNext()) {
                        val member = next()
                        if (member.first == nation && member.second == number) {
                            remove()
                        }
                    }
                }
                updateCanAddMembers()
            }
        }
    }

    /**
     * Only the first selected element is used, and an empty list changes nothing. If that
     * element's data is not a ChannelParcelize, the cast throws.
     */
    fun onChannelSelected(selectedItems: List<SelectionElement>) {
        selectedItems.firstOrNull()?.let { selectionElement ->
            if (selectionElement is GenericIconSelectionElement<*>) {
                selectedChannel.value = selectionElement.data as ChannelParcelize
            }
        }
    }

    /**
     * The choice list is rebuilt from the repository on every call, so the picker reflects the
     * current channels.
     */
    fun showChannelListBottomSheet() {
        jobs.add(
            viewModelScope.launch {
                channelListEvents.emit(
                    Pair(
                        GenericIconSelectionElement(
                            selectedChannel.value, selectedChannel.value.channelName,
                            ChannelIconMapper.getChannelIconRes(selectedChannel.value.channelPlatform)
                        ),
                        addGroupConversionRepository.getWhatsappChannels().map { channel ->
                            GenericIconSelectionElement(
                                channel, channel.channelName,
                                ChannelIconMapper.getChannelIconRes(selectedChannel.value.channelPlatform)
                            )
                        },
                    ),
                )
            },
        )
    }

    /**
     * State is written only when the text exceeds the limit; text within the limit is recorded by
     * getDescriptionBorder. The loop re-encodes the text after every dropped character. For
     * example, 683 three-byte characters make 2049 bytes, and dropping one leaves 2046, shown as
     * "2046/2048".
     */
    fun updateDescription(afterText: String) {
        var input = afterText
        if (input.toByteArray().size > descriptionByteLimit) {
            // Drop trailing characters until the UTF-8 size fits the limit
            while (input.toByteArray().size > descriptionByteLimit) {
                input = input.dropLast(1)
            }
            descriptionInput.value = Pair(
                input,
                "${input.toByteArray().size}/$descriptionByteLimit",
            )
        }
    }

    /**
     * Besides choosing the border, every call stores the given text and its byte count in
     * descriptionInput.
     */
    fun getDescriptionBorder(text: String, hasFocus: Boolean): BorderType {
        descriptionInput.value = Pair(text, "${text.toByteArray().size}/$descriptionByteLimit")
        return if (hasFocus) {
            BorderType.EnabledBorder
        } else {
            BorderType.DisableBorder
        }
    }

    /**
     * An empty name on an unfocused field gives the Error border and resets the counter to
     * "0/128"; any other case stores the text and uses a focus-based border like the description.
     */
    fun getGroupNameBorder(text: String, hasFocus: Boolean): BorderType {
        if (text.isEmpty() && !hasFocus) {
            groupNameInput.value = Pair(text, "0/$groupNameByteLimit")
            return BorderType.Error
        } else {
            groupNameInput.value = Pair(text, "${text.toByteArray().size}/$groupNameByteLimit")
            return if (hasFocus) {
                BorderType.EnabledBorder
            } else {
                BorderType.DisableBorder
            }
        }
    }

    /**
     * The name is truncated the same way as the description: 43 three-byte characters make 129
     * bytes, so one character is dropped and the label reads "126/128".
     */
    fun updateGroupName(afterText: String) {
        var input = afterText
        if (input.toByteArray().size > groupNameByteLimit) {
            // Drop trailing characters until the UTF-8 size fits the limit
            while (input.toByteArray().size > groupNameByteLimit) {
                input = input.dropLast(1)
            }
            groupNameInput.value = Pair(
                input,
                "${input.toByteArray().size}/$groupNameByteLimit",
            )
        }
    }

    /**
     * The flag is written only when its value actually changes, so reaching or exceeding the limit
     * sets false and dropping below it restores true.
     */
    fun updateCanAddMembers() {
        if (MEMBER_LIMIT <= members.size) {
            canAddMembers.value = false
        } else if (canAddMembers.value != true) {
            canAddMembers.value = true
        }
    }

    /**
     * Members are sent as nation and number concatenated; for example, ("1", "5550100") becomes
     * "15550100".
     */
    fun addGroupConversion() {
        jobs.add(
            viewModelScope.launch {
                val createGroupRequest = CreateGroupRequest(
                    selectedChannel.value.channelId,
                    null,
                    descriptionInput.value.first,
                    members.map { it.first + it.second },
                    "whatsapp",
                    groupNameInput.value.first,
                )
                // Progress is set before collecting so the UI shows it for the whole request;
                // collect then suspends until the result flow completes.
                requestStatus.value = RequestUiState.ShowProgress()
                addGroupConversionRepository.postCreateGroup(createGroupRequest).collect {
                    when (it) {
                        is ResponseResult.Success -> {
                            requestStatus.value = RequestUiState.Data(Unit)
                        }

                        is ResponseResult.Error -> {
                            // The error name is resolved into a result type. The first three kinds
                            // carry a title and a message and become ApiError, while Unknown falls
                            // back to the throwable's own error message.
                            when (
                                val errorResult =
                                    DefaultErrorMessageResolver().toErrorResult(it.throwable.getName())
                            ) {
                                is FieldResolutionFailure.Failure ->
                                    requestStatus.value = RequestUiState.ApiError(errorResult.title, errorResult.message)

                                is Multilingual.HasMultilingual ->
                                    requestStatus.value = RequestUiState.ApiError(errorResult.title, errorResult.message)

                                is ApiErrorResult.Known ->
                                    requestStatus.value = RequestUiState.ApiError(errorResult.title, errorResult.message)

                                is ApiErrorResult.Unknown -> requestStatus.value =
                                    RequestUiState.Error(it.throwable.getErrorMessage())
                            }
                        }
                    }
                }
            },
        )
    }
}
