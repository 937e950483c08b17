/*
 * Shows a room's collaborators as a Compose list inside a fragment and lets permitted users open
 * an editor for them. The fragment takes roomId and agentId from newInstance, asks the view model
 * to load collaborators when its view is created, and renders whatever request state the view
 * model's uiState holds. When canEditRole allows it, a toolbar icon opens an edit bottom sheet
 * with the loaded list. A true result posted under RESULT_KEY on the parent fragment manager makes
 * the fragment reload the list and show a success dialog.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import app.bootstrap.ToolbarView
import coil.compose.AsyncImage
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.AuthorResponse
import co.jalmenix.jalmenix.custom_view.compose.CustomCircularProgressBarComposeView
import co.jalmenix.jalmenix.custom_view.compose.NoDataComposeView
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.RequestUiState as ViewModelInitDataState
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.permission.RoleStringUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CollaborateMemberListFragment : Hilt_CollaborateMemberListFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the loaded state survives configuration changes
     * and is shared by the toolbar, the result handler and the composables.
     */
    private val viewModel: CollaborateMemberListViewModel by viewModels()

    /**
     * Set in newInstance and read through the fragmentArgument delegate; it is passed to each
     * collaborator load and to the edit sheet.
     */
    private var roomId: String by fragmentArgument()

    /**
     * Used both for the edit permission check and as an argument to the edit sheet.
     */
    private var agentId: String by fragmentArgument()

    companion object {
        // Both values must be assigned here, before the fragment is shown, because every later use
        // reads them back through the delegates.
        fun newInstance(roomId: String, agentId: String): CollaborateMemberListFragment {
            return CollaborateMemberListFragment().apply {
                this.roomId = roomId
                this.agentId = agentId
            }
        }
        const val TAG = "CollaborateMemberListFragment"
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)

        toolbar.expand()
        // The edit icon is added only when canEditRole accepts agentId with the current user's
        // name and role. If that check fails, or the drawable resolves to null, no navigation icon
        // is set by this method.
        viewModel.let { model ->
            if (model.canEditRole(agentId, UserManager.instance.currentUser.userName, UserManager.instance.currentUser.role)) {
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_manual_added)?.let { icon ->
                    toolbar.setNavIcon(icon) {
                        onEditClick(it)
                    }
                }
            }
        }
    }

    private fun onEditClick(view: View) {
        // Snapshot of the current state at tap time; the sheet gets the list as it was then
        // loaded.
        val uiState = viewModel.uiState.value
        // Taps while loading or after an error do nothing, because only a Data state has a list to
        // edit.
        if (uiState is ViewModelInitDataState.Data) {
            EditCollaborateMemberListBottomSheetFragment.newInstance(uiState.item, roomId, agentId).show(parentFragmentManager, "EditCollaborateMemberListBottomSheetFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning to this fragment from the back stack loads the
        // list again.
        viewModel.getAllCollaborators(roomId)

        // The listener is tied to viewLifecycleOwner, so it is removed with the view. It sits on
        // parentFragmentManager, which is the same manager the edit sheet is shown on.
        parentFragmentManager.setFragmentResultListener("RESULT_KEY", viewLifecycleOwner) { requestKey, bundle ->
            onEditResult(requestKey, bundle)
        }
    }

    private fun onEditResult(requestKey: String, bundle: Bundle) {
        // getBoolean returns false when the key is absent, so only an explicit true triggers the
        // reload and the dialog.
        bundle.getBoolean("RESULT_BUNDLE_KEY").let {
            if (it) {
                viewModel.getAllCollaborators(roomId)
                // If navigationHost is null the list still reloads, but no confirmation is shown.
                navigationHost?.showDialog(
                    getString(R.string.collaborators_successfully_edited_collaborators),
                    ""
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops any result stored under RESULT_KEY that no listener received, so a later instance
        // of this screen does not act on an old edit.
        parentFragmentManager.clearFragmentResult("RESULT_KEY")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view is detached, matching the view's real lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Passing the State object, not its value, lets the composable read .value and
                // recompose whenever the view model updates it.
                MainViewComposeView(viewModel.uiState)
            }
        }
    }

    /**
     * The default argument is a one-item sample used only by the preview. For Data, an empty list
     * shows the no-collaborators message and a non-empty one shows a lazy list of rows. Other
     * states draw nothing in the column.
     */
    @Preview
    @Composable
    fun MainViewComposeView(
        collaboratorsState: State<ViewModelInitDataState<List<AuthorResponse>>> = mutableStateOf(
            ViewModelInitDataState.Data(
                listOf(
                    AuthorResponse("id test", "Sample Agent", "https://avatar.example/sample.png", _role = 1, _isAvailable = true)
                )
            )
        )
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top
            ) {
                val y = collaboratorsState.value
                when (y) {
                    is ViewModelInitDataState.Data -> {
                        val list = y.item
                        if (list.isEmpty()) {
                            NoDataComposeView(stringRes = R.string.collaborate_no_collaborators_added_yet)
                        } else {
                            LazyColumn {
                                items(list) {
                                    ShowCollaborateMemberItemComposeView(it)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

            // This second when is outside the Column, so the spinner and dialogs draw over the
            // list area; Data falls to else because the Column above already renders it. A dialog
            // is shown once per ApiError or Error state from an effect, not on every recomposition.
            when (val y = collaboratorsState.value) {
                is ViewModelInitDataState.ShowProgress -> {
                    CustomCircularProgressBarComposeView()
                }

                is ViewModelInitDataState.ApiError -> {
                    val context = LocalContext.current
                    // Keyed on the state object, so the dialog is shown again only when the state
                    // changes, not when unrelated recomposition happens.
                    LaunchedEffect(y) {
                        with(CustomAlertDialog.Builder(context)) {
                            // ApiError carries resource ids for title and message, while the Error
                            // branch below uses a fixed title.
                            setTitleRes(y.errorTitle)
                            setMessageRes(y.errorMessage)
                            setPositiveButton(R.string.ok_button) { dialog, _ ->
                                dialog.dismiss()
                            }
                            create()
                        }.show()
                    }
                }

                is ViewModelInitDataState.Error -> {
                    val context = LocalContext.current
                    LaunchedEffect(y) {
                        with(CustomAlertDialog.Builder(context)) {
                            setTitle("Error")
                            setMessage(y.throwable)
                            setPositiveButton(R.string.ok_button) { dialog, _ ->
                                dialog.dismiss()
                            }
                            create()
                        }.show()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Draws one collaborator row: a 52 dp circular avatar with an availability badge, the name and
     * role text, then a divider. The default argument exists for the preview.
     */
    @Preview
    @Composable
    fun ShowCollaborateMemberItemComposeView(
        authorResponse: AuthorResponse = AuthorResponse("id test", "Sample Agent", "https://avatar.example/sample.png", _role = 1, _isAvailable = true)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.size(52.dp)) {
                    // The same fallback avatar is used while loading and when the image fails, so
                    // a missing or bad URL still shows a circle.
                    AsyncImage(
                        model = authorResponse.avatar,
                        contentDescription = null,
                        modifier = Modifier
                            .size(52.dp)
                            .clip(CircleShape),
                        placeholder = painterResource(id = R.drawable.ic_avator_64px),
                        error = painterResource(id = R.drawable.ic_avator_64px)
                    )
                    // isAvailable true picks the green online badge; false picks the gray offline
                    // one.
                    val ic = if (authorResponse.isAvailable) {
                        painterResource(id = R.drawable.ic_badge_online_green)
                    } else {
                        painterResource(id = R.drawable.ic_badge_offline_gray)
                    }
                    // Status badge in the avatar's bottom-right corner
                    Image(
                        painter = ic,
                        contentDescription = null,
                        modifier = Modifier
                            .offset(40.dp, 40.dp)
                            .size(8.dp)
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                Column {
                    Text(
                        text = authorResponse.name,
                        color = colorResource(id = R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(id = RoleStringUtil.getRoleStringRes(authorResponse.role)),
                        color = colorResource(id = R.color.gray_575A69),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // Each row ends with its own divider, so one also appears under the last collaborator.
            Spacer(modifier = Modifier.height(7.dp))
            Divider(
                modifier = Modifier,
                thickness = 1.dp,
                color = colorResource(id = R.color.gray_e9ebf1)
            )
        }
    }
}
