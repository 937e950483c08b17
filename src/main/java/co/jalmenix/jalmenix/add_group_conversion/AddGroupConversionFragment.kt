/*
 * Hosts a Compose screen in a plain ComposeView and keeps every piece of form state in the
 * fragment-scoped view model, which the composable reads as Compose state and flows. Text editors
 * report into the view model through one shared callback adapter. A channel-list flow, collected
 * for as long as the view lives, opens a selection dialog whose choice goes back to the view
 * model. Phone entries become member chips, and the status of the create request either pops the
 * screen or shows an error dialog.
 */
package co.jalmenix.jalmenix.add_group_conversion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.EditorCallback
import co.jalmenix.jalmenix.custom_view.EditorStatus
import co.jalmenix.jalmenix.custom_view.compose.keyboardAsState
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.mobile.MobileNumberEditor
import co.jalmenix.jalmenix.util.RequestUiState
import kotlinx.coroutines.launch

/**
 * Screen that creates a WhatsApp group conversation: a channel, a group name, a description and
 * up to [AddGroupConversionViewModel.MEMBER_LIMIT] member mobile numbers, sent with one request.
 * The state lives in [AddGroupConversionViewModel]; the views are the app's own widgets hosted in
 * Compose. On success the screen closes.
 */
class AddGroupConversionFragment : Hilt_AddGroupConversionFragment() {

    companion object {
        fun newInstance(): AddGroupConversionFragment = AddGroupConversionFragment()
    }

    /**
     * Scoped to this fragment by viewModels(), so the form survives configuration changes and each
     * new view reads the same state.
     */
    private val viewModel: AddGroupConversionViewModel by viewModels()

    /**
     * A new ComposeView is built for each view creation, and its content reads the view model, so
     * a recreated view shows the kept form.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AddGroupConversionScreen() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // Each emission is a selected channel and the channel list, and it opens a new dialog in
        // the child fragment manager.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.channelListFlow.collect { (selected, channels) ->
                SelectionSearchDialog.newInstanceSimple(
                    title = getString(R.string.add_group_conversion_channel),
                    data = ArrayList<SelectionElement>(channels),
                    selectedData = arrayListOf<SelectionElement>(selected),
                    onSelectedListener = object : SelectionListener {
                        // The whole selection list is handed over; the view model decides which
                        // channel it keeps.
                        override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
                            viewModel.onChannelSelected(selectedItems)
                        }

                        // Clearing is ignored, so the channel held by the view model stays as it
                        // was.
                        override fun onClear() {}
                    }
                ).show(childFragmentManager, "SelectionSearchDialog")
            }
        }
    }

    /** Group name and description editors report their text to the view model, which trims it to the byte limits. */
    private fun editorCallback(
        onText: (String) -> Unit,
        border: (String, Boolean) -> EditorStatus.BorderType
    ) = object : EditorCallback {
        // Each keystroke and the committed text both go to the same handler, so the view model
        // gets the text either way.
        override fun onTextChanged(s: String, start: Int, before: Int, count: Int) = onText(s)
        override fun onTextCommitted(s: String) = onText(s)
        override fun resolveBorderType(text: String, hasFocus: Boolean) = border(text, hasFocus)
        override fun getPlaceholder(): String? = null
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun AddGroupConversionScreen() {
        val scrollState = rememberScrollState()
        val keyboard = keyboardAsState()
        val mobileFocus = remember { mutableStateOf(false) }
        val mobilePosition = remember { mutableStateOf(Pair(Offset.Zero, IntSize.Zero)) }
        val mainColumnSize = remember { mutableStateOf(IntSize.Zero) }
        val addEnabled by viewModel.addButtonEnabled.collectAsState(initial = false)
        val requestStatus by viewModel.requestStatusState
        val canAddMembers by viewModel.canAddMembersState
        val groupName by viewModel.groupNameState
        val description by viewModel.descriptionState

        // Re-runs whenever the keyboard state or the phone field focus changes; the second
        // argument is an empty action.
        LaunchedEffect(keyboard.value, mobileFocus.value) {
            scrollToMobileNumberField(keyboard, {}, scrollState, mobileFocus, mobilePosition)
        }
        // Keyed on the status, so it runs once per new status. A new Data status pops this screen
        // off the parent back stack. Both error kinds show a dialog. Any other status does
        // nothing.
        LaunchedEffect(requestStatus) {
            when (val status = requestStatus) {
                is RequestUiState.Data -> parentFragmentManager.popBackStack()
                is RequestUiState.ApiError -> CustomAlertDialog.Builder(requireContext())
                    .setTitleRes(status.errorTitle)
                    .setMessageRes(status.errorMessage)
                    .create()
                    .show()
                is RequestUiState.Error -> CustomAlertDialog.Builder(requireContext())
                    .setMessage(status.throwable)
                    .create()
                    .show()
                else -> {}
            }
        }

        // The scroll modifier comes before the padding, so the padding scrolls with the content.
        // The column's size is written to mainColumnSize on each layout pass.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(16.dp)
                .onGloballyPositioned(MainColumnSizeListener(mainColumnSize)),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(stringResource(R.string.batch_processing_action_add_group_conversation))
            AndroidView(
                factory = SpinnerChannelFactory { viewModel.showChannelListBottomSheet() },
                update = ChannelBinder(viewModel.selectedChannelState),
                modifier = Modifier.fillMaxWidth()
            )
            Text(groupName.second)
            AndroidView(
                factory = GroupNameEditorFactory(editorCallback(viewModel::updateGroupName, viewModel::getGroupNameBorder)),
                modifier = Modifier.fillMaxWidth()
            )
            Text(description.second)
            AndroidView(
                factory = { context ->
                    EditorStatus(context).apply {
                        initView()
                        // The view is built once by the factory, and initView runs before its
                        // callback is attached; afterwards only the update block syncs it with
                        // descriptionState.
                        editorCallback = editorCallback(viewModel::updateDescription, viewModel::getDescriptionBorder)
                    }
                },
                update = GroupDescriptionSync(viewModel.descriptionState),
                modifier = Modifier.fillMaxWidth()
            )
            // Rebuilt on each recomposition around the view model's addMobileNumber, and called
            // from the add button below.
            val submit = MobileSubmitHandler(viewModel::addMobileNumber)
            Row(modifier = Modifier.fillMaxWidth()) {
                // The editor view is made once by the factory; kept as state so later recompositions still reach it.
                // Its country code opens the country picker through this screen's child fragment manager.
                val editor = remember { mutableStateOf<MobileNumberEditor?>(null) }
                AndroidView(
                    factory = { context ->
                        MobileNumberEditor(context).also { it.fragmentManager = childFragmentManager; editor.value = it }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned {
                            // Runs on each layout pass of the editor: it records its position and
                            // size, then its phone focus. Before the factory has stored the
                            // editor, focus reads as false.
                            MobileLayoutHandler(mobilePosition)(it.positionInParent(), it.size)
                            MobileFocusHandler(mobileFocus)(editor.value?.isPhoneFocused() == true)
                        }
                )
                // Without a country code the click does nothing. Otherwise the code and the number
                // with that prefix removed are sent separately, then the input is reset. For
                // example, code "+49" and number "+491701234567" give "+49" and "1701234567". A
                // number not starting with the code is sent unchanged.
                TextButton(
                    enabled = canAddMembers,
                    onClick = {
                        editor.value?.let { mobile ->
                            val nation = mobile.getCountryCodeWithPlus() ?: return@let
                            submit(nation, mobile.getNumber().removePrefix(nation))
                            mobile.resetInput(true)
                        }
                    }
                ) { Text(stringResource(R.string.add_group_conversion_add)) }
            }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip per member. The text shown is the two parts of the pair joined, so
                // ("+49", "1701234567") shows "+491701234567". The chip receives removeMember for
                // taking the member out.
                viewModel.members.forEach { member ->
                    AndroidView(
                        factory = MobileTagChipFactory(member.first + member.second, member, viewModel::removeMember),
                        update = MobileTagChipBinder(member.first + member.second, member)
                    )
                }
            }
            // Disabled while the request is in progress, so a second tap cannot send the group
            // twice.
            Button(
                enabled = addEnabled && requestStatus !is RequestUiState.ShowProgress,
                onClick = AddButtonClickAction { viewModel.addGroupConversion() },
                modifier = Modifier.fillMaxWidth()
            ) { Text(stringResource(R.string.add_group_conversion_create)) }
        }
    }
}
