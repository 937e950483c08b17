/*
 * Shows a bottom sheet where the user edits a room's collaborators: a grid of the selected members
 * sits above the role and search-type pickers, followed by a scrolling list of teammates that can
 * be checked. The starting selection arrives as a parcelable list in the arguments. onAttach reads
 * it, and onViewCreated hands it to the view model's loadTeammates together with the label/value
 * pairs for both pickers. The composable tree reads the view model's state lists and flows, and
 * sends checks, removals and picker clicks back to it. The view model's load and save states
 * decide when a spinner, an error dialog or the empty placeholder appears, and a successful save
 * publishes a fragment result and closes the sheet.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.AgentField
import co.jalmenix.jalmenix.api.struct.response.AuthorResponse
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.compose.BottomSheetTitle
import co.jalmenix.jalmenix.custom_view.compose.CardStyle
import co.jalmenix.jalmenix.custom_view.compose.CustomCircularProgressBarComposeView
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.setExpandOnShow
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.UserPermissionSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.RequestUiState as UiState
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.constants.UserRole
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.permission.RoleStringUtil
import coil.compose.AsyncImage
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt entry point whose generated Hilt_ base class supplies the dialog fragment behaviour; the
 * view model and all UI state live outside the class, and the fragment only keeps the arguments
 * and the initial selection.
 */
@AndroidEntryPoint
class EditCollaborateMemberListBottomSheetFragment :
    Hilt_EditCollaborateMemberListBottomSheetFragment() {

    // region: fields
    private var agentId by fragmentArgument<String>()
    /**
     * Both IDs go through the fragmentArgument delegate: newInstance writes them, onViewCreated
     * reads agentId for loading and onActionClick reads roomId for saving.
     */
    private var roomId by fragmentArgument<String>() // Room ID

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not the
     * fragment itself.
     */
    internal val viewModel: EditCollaborateViewModel by viewModels<EditCollaborateViewModel>()

    /**
     * Holds the job that collects the two picker events, launched in onViewCreated.
     */
    private val jobTracker = CompositeCoroutinesJob()

    /**
     * Filled once from the arguments in onAttach and passed as is to loadTeammates; it is empty
     * when the caller supplied no list.
     */
    private val selectedAuthorResponses: MutableList<AuthorResponse> = mutableListOf()
    // endregion

    // region: lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fragment built without arguments skips this block entirely and starts with no selected
        // members.
        arguments?.run {
            // From API 33 the class-typed getParcelableArrayList overload is used; older releases
            // only have the untyped one, which is why the lookup branches on SDK_INT.
            val selectedAuthorResponseList = if (Build.VERSION.SDK_INT >= 33) {
                this.getParcelableArrayList(
                    SELECTED_AUTHOR_RESPONSE_LIST_KEY,
                    AuthorResponse::class.java
                )
            } else {
                this.getParcelableArrayList<AuthorResponse>(SELECTED_AUTHOR_RESPONSE_LIST_KEY)
            }
            // The += appends rather than replaces, and a missing key yields null, which becomes an
            // empty list here.
            selectedAuthorResponses += selectedAuthorResponseList ?: listOf()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class returns a BottomSheetDialog; any other dialog type would
        // throw ClassCastException here.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Calls the project's setExpandOnShow helper on the sheet before it is shown.
            this.setExpandOnShow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole UI is Compose hosted in a plain ComposeView, so no XML layout is inflated.
        val view = ComposeView(requireContext())
        // Ties disposal of the composition to the fragment's view lifecycle, so the composition is
        // dropped when the view is destroyed and rebuilt with the next view.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // These three are state objects owned by the view model and passed down unread, so
            // only the composables that read their values recompose when they change.
            val selectedMembers = viewModel.selectedMembers
            val updateState = viewModel.saveStateView
            val teammatesState = viewModel.teammatesStateView
            val teammateItems = viewModel.teammateItems
            // collectAsState without an initial value requires StateFlows, so the pickers and
            // keyword always have a current value to render.
            val searchType = viewModel.selectedFilterOptionView.collectAsState()
            val keyword = viewModel.searchTextView.collectAsState()
            val userPermission = viewModel.selectedRoleOptionView.collectAsState()
            // Removal and check changes forward the list position, so the indices the children
            // report must match the order of selectedMembers and teammateItems.
            MainViewComposeView(
                selectedTeammatesState = selectedMembers,
                updateState = updateState,
                onRemoveSelected = { index -> viewModel.removeSelectedMember(index) },
                teammatesState = teammatesState,
                onFilterSettingClick = { viewModel.showFilterOption() },
                searchType = searchType,
                onSearch = SearchChangedLambda(this),
                keyword = keyword,
                onUserPermissionClick = { viewModel.showRoleFilterOption() },
                userPermission = userPermission,
                onCheckedChange = { field, index, checked ->
                    viewModel.setMemberChecked(field, index, checked)
                },
                onSave = FragmentAction(this),
                teammateItems = teammateItems,
            )
        }
        return view
    }

    /** The sheet's action (the title's Save): saves the room's collaborators. */
    internal fun onActionClick() = viewModel.saveCollaborateMember(roomId)

    /**
     * Loading starts before the picker options are set, and the event collectors are attached
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current user's name is passed along with agentId and the starting selection, so the
        // view model can build the teammate list around them.
        viewModel.loadTeammates(
            UserManager.instance.currentUser.userName, agentId, selectedAuthorResponses
        )

        // Each search type is stored as a localized label paired with its AlneDorSearchType, and
        // the label is what the picker shows.
        val searchByNameString = getString(R.string.owner_transfer_search_by_name)
        val searchByPhoneString = getString(R.string.owner_transfer_search_by_phone)
        val searchByEmailString = getString(R.string.owner_transfer_search_by_email)
        val searchTypes = listOf(
            searchByNameString to AlneDorSearchType.NAME,
            searchByPhoneString to AlneDorSearchType.PHONE,
            searchByEmailString to AlneDorSearchType.EMAIL,
        )

        // ROLE_ALL_TITLES comes first, so it is the first option in the role picker.
        val roles = listOf(
            UserRole.ROLE_ALL_TITLES,
            UserRole.ROLE_ADMIN,
            UserRole.ROLE_MANAGER,
            UserRole.ROLE_CUSTOMER_SERVICE,
            UserRole.ROLE_CUSTOMER_SERVICE_MANAGER,
        )

        // Each role is turned into a label through RoleStringUtil by looking it up on its own; if
        // no name comes back, its label becomes the empty string.
        val rolePairs = roles.map {
            val userPermissionStrArrayList =
                RoleStringUtil.getRoleNames(listOf(it.value), requireContext())

            val userPermission: String = userPermissionStrArrayList.firstOrNull() ?: ""

            userPermission to it
        }
        viewModel.initFilterOption(
            filterOption = searchTypes, roleOption = rolePairs
        )

        // The view model's two events cross their names: "Role all titles" (showRoleFilterOption)
        // emits showFilterEventsView and opens the role picker; the search bar's setting icon
        // (showFilterOption) emits showRoleFilterEventsView and opens the search-type picker. A
        // pick filters the list through the view model's setters.
        jobTracker.add(
            viewLifecycleOwner.lifecycleScope.launch {
                // Each collect suspends for as long as its flow stays active, so the two
                // collectors need separate child launches to run at the same time.
                launch {
                    viewModel.showFilterEventsView.collect {
                        // The current role selection is wrapped in a one-item list, and a pick is
                        // passed to selectRoleOption.
                        SelectionSearchDialog.newInstance(
                            getString(R.string.case_search_please_select_role),
                            viewModel.rolePermissionOptions,
                            listOf(viewModel.selectedRoleOptionView.value),
                            false,
                            {},
                            { option -> viewModel.selectRoleOption(option) },
                        ).show(childFragmentManager, SelectionSearchDialog.TAG)
                    }
                }
                launch {
                    // Builds the search-type picker from filterOptions, with the current search
                    // type as the only preselected entry; a pick goes to selectFilterOption.
                    viewModel.showRoleFilterEventsView.collect {
                        SelectionSearchDialog.newInstance(
                            getString(R.string.owner_transfer_keyword_search),
                            viewModel.filterOptions,
                            listOf(viewModel.selectedFilterOptionView.value),
                            false,
                            {},
                            { option -> viewModel.selectFilterOption(option) },
                        ).show(childFragmentManager, SelectionSearchDialog.TAG)
                    }
                }
            }
        )
    }
    // endregion

    // region: ui
    @Composable
    fun MainViewComposeView(
        selectedTeammatesState: SnapshotStateList<AgentField<*, *>> = mutableStateListOf(),
        updateState: State<UiState<Unit>> = mutableStateOf(UiState.Init()),
        onRemoveSelected: (Int) -> Unit = {},
        teammatesState: State<UiState<Unit>> = mutableStateOf(UiState.Init()),
        onFilterSettingClick: () -> Unit = {},
        searchType: State<ValueSelectionElement> = mutableStateOf(ValueSelectionElement("", "")),
        onSearch: (SearchBar.State) -> Unit = {},
        keyword: State<String> = mutableStateOf(""),
        onUserPermissionClick: () -> Unit = {},
        userPermission: State<UserPermissionSelectionElement> = mutableStateOf(
            UserPermissionSelectionElement(UserRole.ROLE_ADMIN.value, "test")
        ),
        onCheckedChange: (AgentField<*, *>, Int, Boolean) -> Boolean = { _, _, _ -> false },
        onSave: () -> Unit = {},
        teammateItems: SnapshotStateList<SelectableTeammateItem> = mutableStateListOf(),
    ) {
        // Box children are drawn in order, so the spinners declared after the Column appear on top
        // of the sheet content.
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(0.dp, 0.dp, 0.dp, 0.dp)
                    .background(colorResource(R.color.transparent)),
            ) {
                // The close action dismisses the sheet directly, while the Save action runs the
                // onSave passed in.
                BottomSheetTitle().ShowBottomSheetTitleComposeView(
                    { dismiss() },
                    stringResource(R.string.collaborators_edit_collaborators),
                    BottomSheetTitle.RightClick(
                        stringResource(R.string.personal_profile_editor_save),
                        onSave
                    ),
                    false,
                )

                // The interop connection passes nested scrolls from the Compose list to the
                // enclosing bottom sheet's View-based scrolling.
                Surface(
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
                ) {
                    Column {
                        ShowCollaborateTitleCount(selectedTeammatesState)
                        ShowSelectedCollaborators(selectedTeammatesState, onRemoveSelected)
                        ShowFilterSettings(
                            onFilterSettingClick,
                            userPermission,
                            onUserPermissionClick,
                            onSearch,
                            searchType,
                        )
                        // The placeholder appears only when the list is empty and nothing is
                        // loading; during loading an empty LazyColumn sits under the spinner
                        // overlay.
                        if (teammateItems.isEmpty() && teammatesState.value !is UiState.ShowProgress) {
                            ShowNoMemberList(Modifier.fillMaxWidth())
                        } else {
                            LazyColumn {
                                // The index passed down is the item's position in teammateItems,
                                // which onCheckedChange hands to setMemberChecked.
                                itemsIndexed(teammateItems) { index, item ->
                                    ShowCollaborateMemberItemComposeView(
                                        item, index, onCheckedChange, searchType, keyword
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Reacts to the load state: errors open a dialog and ShowProgress draws the spinner
            // overlay.
            when (val state = teammatesState.value) {
                is UiState.ApiError -> {
                    val context = LocalContext.current
                    // Keying on the state object shows the dialog once per error instance;
                    // recomposing with the same instance does not open it again.
                    LaunchedEffect(state) {
                        CustomAlertDialog.Builder(context)
                            .setTitleRes(state.errorTitle)
                            .setMessageRes(state.errorMessage)
                            .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                            .create()
                            .show()
                    }
                }

                is UiState.Data -> {}
                is UiState.DismissProgress -> {}
                is UiState.Error -> {
                    val context = LocalContext.current
                    // Shows the throwable as the message with a single OK button that only closes
                    // the dialog.
                    LaunchedEffect(state) {
                        CustomAlertDialog.Builder(context)
                            .setMessage(state.throwable)
                            .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                            .create()
                            .show()
                    }
                }

                is UiState.Init -> {}
                is UiState.ShowProgress -> CustomCircularProgressBarComposeView()
                else -> {}
            }

            // Reacts to the save state in the same way as the load state, except that Data ends
            // the sheet.
            when (val state = updateState.value) {
                is UiState.ApiError -> {
                    val context = LocalContext.current
                    LaunchedEffect(state) {
                        CustomAlertDialog.Builder(context)
                            .setTitleRes(state.errorTitle)
                            .setMessageRes(state.errorMessage)
                            .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                            .create()
                            .show()
                    }
                }

                is UiState.Data -> {
                    // When a save succeeds, a result is published under RESULT_KEY with
                    // RESULT_BUNDLE_KEY set to true, and the sheet is dismissed right after.
                    setFragmentResult(RESULT_KEY, Bundle().apply {
                        putBoolean(RESULT_BUNDLE_KEY, true)
                    })
                    dismiss()
                }

                is UiState.DismissProgress -> {}
                is UiState.Error -> {
                    val context = LocalContext.current
                    LaunchedEffect(state) {
                        CustomAlertDialog.Builder(context)
                            .setMessage(state.throwable)
                            .setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                            .create()
                            .show()
                    }
                }

                is UiState.Init -> {}
                is UiState.ShowProgress -> CustomCircularProgressBarComposeView()
                else -> {}
            }
        }
    }

    /**
     * Lays out the role picker label above a row holding the search-type settings button and the
     * search bar.
     */
    @Composable
    fun ShowFilterSettings(
        onFilterSettingClick: () -> Unit = {},
        userPermission: State<UserPermissionSelectionElement> = mutableStateOf(
            UserPermissionSelectionElement(UserRole.ROLE_ADMIN.value, "test")
        ),
        onUserPermissionClick: () -> Unit = {},
        onSearch: (SearchBar.State) -> Unit = {},
        searchType: State<ValueSelectionElement> = mutableStateOf(ValueSelectionElement("", "")),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        ) {
            // The role label is a classic TextView; update re-reads userPermission.value on each
            // recomposition, so its text follows the selected role.
            AndroidView(
                factory = { context ->
                    TextView(context).apply {
                        setOnClickListener { onUserPermissionClick() }
                    }
                },
                onRelease = {},
                update = { view -> view.text = userPermission.value.title },
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            ) {
                Box(
                    modifier = Modifier.size(40.dp).clickable { onFilterSettingClick() },
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_square_setting_blue_40px),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                Spacer(modifier = Modifier.size(8.dp))
                // The SearchBar is created once in factory, and its change listener forwards each
                // SearchBar.State to onSearch. The hint is refreshed through SearchHintUpdater
                // with the current searchType.
                AndroidView(
                    factory = { context ->
                        SearchBar(context).apply {
                            onSearchBarChangeStateListener = { event -> onSearch(event) }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    onRelease = {},
                    update = SearchHintUpdater(searchType),
                )
            }
        }
    }

    /**
     * Draws the selected members in a four-column grid whose height is computed by hand from the
     * measured height of one item, instead of letting the grid size itself.
     */
    @Composable
    fun ShowSelectedCollaborators(
        selectedTeammatesState: SnapshotStateList<AgentField<*, *>>,
        onRemove: (Int) -> Unit = {},
    ) {
        // Density converts the measured item height between pixels and dp.
        val density = LocalDensity.current
        val cardStyle = CardStyle()
        // Pixel height of a grid item, reported by onGloballyPositioned; it stays 0 until an item
        // has been laid out.
        var textViewHeight by remember { mutableIntStateOf(0) }
        var gridHeight by remember { mutableStateOf(0.dp) }
        val initialRowCount = calculateRowCount(selectedTeammatesState)
        // remember keeps only the first initialRowCount value, so later changes in size reach
        // numRows only through the LaunchedEffect below.
        var numRows by remember { mutableIntStateOf(initialRowCount) }

        // Recalculate the grid height whenever the selection size changes
        LaunchedEffect(selectedTeammatesState.size) {
            // Worked example: with 5 members numRows is 2; with an item measured at 210px at
            // density 2.625 (80dp), calculateHeight gives 160 + 16 + 24 = 200dp.
            numRows = calculateRowCount(selectedTeammatesState)
            gridHeight = calculateHeight(
                numRows,
                with(density) { textViewHeight.toDp().value },
                density,
                textViewHeight
            )
        }

        // The 12dp padding on each side is the 24dp that calculateHeight adds. With no selection,
        // the item height stays 0 and the box is 24dp.
        Box(
            modifier = Modifier
                .height(gridHeight)
                .fillMaxWidth()
                .background(cardStyle.color, cardStyle.shape)
                .padding(12.dp, 12.dp, 12.dp, 12.dp),
        ) {
            if (selectedTeammatesState.isEmpty()) {
                Text(
                    text = stringResource(R.string.collaborate_no_collaborators_added_yet),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.gray_808080),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                )
            } else {
                // The 16dp vertical spacing here must match the 16dp per row gap that
                // calculateHeight adds, or the computed height will not fit the rows.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier.height(gridHeight).fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(selectedTeammatesState.size) { index ->
                        AddableItemWithRemoveGridItem(
                            index = index,
                            onRemove = onRemove,
                            field = selectedTeammatesState[index],
                            onGloballyPositioned = { coordinates ->
                                textViewHeight = coordinates.size.height
                                gridHeight = calculateHeight(
                                    numRows,
                                    with(density) { textViewHeight.toDp().value },
                                    density,
                                    textViewHeight
                                )
                            },
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
    }

    /**
     * One selected member: a round avatar with a remove button and a status badge, above the name.
     */
    @Composable
    fun AddableItemWithRemoveGridItem(
        index: Int = 0,
        onRemove: (Int) -> Unit = {},
        field: AgentField<*, *>? = AuthorResponse(_name = "User Name"),
        onGloballyPositioned: (LayoutCoordinates) -> Unit = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned { onGloballyPositioned(it) },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The box is 52dp wide and 57dp tall; the extra height leaves room for the badge,
            // which is offset 42dp and spans 42–50dp.
            Box(
                modifier = Modifier.width(52.dp).height(57.dp),
            ) {
                // Coil shows the default avatar while loading and on failure; AsyncImage also uses
                // the error painter as the fallback for a null avatar.
                AsyncImage(
                    model = field?.avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .size(52.dp)
                        .align(Alignment.Center)
                        .clip(CircleShape),
                    placeholder = painterResource(R.drawable.ic_avator_64px),
                    error = painterResource(R.drawable.ic_avator_64px),
                )
                // At a 32dp offset the 20dp close icon spans 32–52dp and sits on the avatar's
                // top-right edge; it reports the grid index to onRemove.
                Image(
                    painter = painterResource(R.drawable.ic_close_bg_black_border_white),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(32.dp, 0.dp)
                        .size(20.dp)
                        .clickable { onRemove(index) },
                )
                Image(
                    painter = painterResource(R.drawable.ic_badge_online_green),
                    contentDescription = null,
                    modifier = Modifier.offset(42.dp, 42.dp).size(8.dp),
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            // A null field shows an empty name, and long names are cut to two lines with an
            // ellipsis.
            Text(
                text = field?.name ?: "",
                color = colorResource(R.color.black),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }

    /**
     * Passes a teammate row to CollaborateMemberItemComposeView, together with the current search
     * type and keyword; the defaults only fill the parameters when it is called without arguments.
     */
    @Composable
    fun ShowCollaborateMemberItemComposeView(
        item: SelectableTeammateItem = SelectableTeammateItem(
            Author().apply {
                name = "User Name"
                role = 1
                avatar = "https://avatars.example/u/1?v=4"
                email = "member@mail.example"
            },
            false
        ),
        index: Int = 0,
        onCheckedChange: (AgentField<*, *>, Int, Boolean) -> Boolean = { _, _, _ -> false },
        searchType: State<ValueSelectionElement> = mutableStateOf(ValueSelectionElement("", "")),
        keyword: State<String> = mutableStateOf(""),
    ) {
        CollaborateMemberItemComposeView(item, index, onCheckedChange, searchType, keyword)
    }

    @Composable
    fun ShowNoMemberList(modifier: Modifier) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 120dp top spacer pushes the empty-state icon and text down from the filter
            // controls.
            Spacer(modifier = Modifier.height(120.dp))
            Image(
                painter = painterResource(R.drawable.ic_empty_60px),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.no_data),
                color = colorResource(R.color.gray_808080),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }

    /**
     * The header shows the selected count against a fixed "/5" text; this composable does not
     * limit how many members can be selected.
     */
    @Composable
    fun ShowCollaborateTitleCount(selectedTeammatesState: SnapshotStateList<AgentField<*, *>>) {
        Row(
            modifier = Modifier.wrapContentHeight().fillMaxWidth()
        ) {
            Text(
                text = "Collaborate",
                color = colorResource(R.color.gray_575A69),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = "${selectedTeammatesState.size}/5",
                color = colorResource(R.color.green_4cd964),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
    // endregion

    // region: utils
    internal fun calculateRowCount(selectedTeammatesState: SnapshotStateList<AgentField<*, *>>): Int {
        // An empty selection still counts as one row, so the grid box keeps a single row's height
        // for the placeholder text.
        if (selectedTeammatesState.isEmpty()) {
            return 1
        }
        // The result is the size divided by 4, rounded up with a minimum of 1: 3 members gives 1
        // row, 4 gives 1, 5 gives 2, 9 gives 3.
        val rows = selectedTeammatesState.size / 4
        val remainder = selectedTeammatesState.size % 4
        // When rows is 0 (1–3 members), the else branch gives one row.
        return if (rows > 0) {
            if (remainder > 0) rows + 1 else rows
        } else {
            1
        }
    }

    /**
     * heightInDp and textViewHeight are the same measured item height in dp and in pixels; the
     * single-row path uses the dp value, and the other path uses the pixel value.
     */
    internal fun calculateHeight(
        numRows: Int,
        heightInDp: Float,
        density: Density,
        textViewHeight: Int,
    ): Dp {
        // One row needs only the item height plus 24dp of padding, and no gaps between rows.
        if (numRows == 1) {
            return (heightInDp + 24).dp
        }

        // The pixel heights of all rows are added up before converting to dp once, which limits
        // rounding.
        val contentHeightDp = with(density) {
            (textViewHeight * numRows).toDp().value
        }
        // There is one 16dp gap between each pair of rows; the px round trip gives 16dp per gap
        // again, so 3 rows add 32dp.
        val spacingTotalDp = with(density) {
            ((numRows - 1) * 16.dp.toPx()).toDp().value
        }
        return (contentHeightDp + 24 + spacingTotalDp).dp
    }
    // endregion

    // region: companion
    companion object {
        /**
         * Argument key for the initially selected authors, written by newInstance and read in
         * onAttach.
         */
        const val SELECTED_AUTHOR_RESPONSE_LIST_KEY = "SELECTED_AUTHOR_RESPONSE_LIST"
        const val TAG = "EditCollaborateMemberListBottomSheetFragment"
        /**
         * Fragment result key under which a successful save reports RESULT_BUNDLE_KEY as true.
         */
        const val RESULT_KEY = "RESULT_KEY"
        const val RESULT_BUNDLE_KEY = "RESULT_BUNDLE_KEY"

        /**
         * The only way shown here to build the sheet with its arguments, the selection list and
         * both IDs.
         */
        fun newInstance(
            selectedAuthorResponseList: List<AuthorResponse>,
            roomId: String,
            agentId: String,
        ) = EditCollaborateMemberListBottomSheetFragment().apply {
            val bundle = Bundle()
            // putParcelableArrayList requires an ArrayList, so the incoming list is copied into
            // one.
            bundle.putParcelableArrayList(
                SELECTED_AUTHOR_RESPONSE_LIST_KEY, ArrayList(selectedAuthorResponseList)
            )
            arguments = bundle
            // The IDs are assigned through the delegated properties after the bundle has been
            // installed as the fragment's arguments.
            this.roomId = roomId
            this.agentId = agentId
        }
    }
    // endregion
}
