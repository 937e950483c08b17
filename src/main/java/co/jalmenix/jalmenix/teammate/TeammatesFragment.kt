/*
 * Shows the team member list, lets the user search it, open a member's details or editor, and act
 * on a member through an action sheet and confirmation dialogs. The view model is built lazily
 * from two Retrofit services and a chat repository, then `loadTeammates` feeds the `teammates`
 * LiveData, which fills the adapter, toggles the empty-state layout and sets the toolbar title.
 * Taps on a row's more icon go through `selectTeammate` and come back on `moreActions`, where they
 * become a colored option list. The chosen label is matched in `handleContactAction` against
 * localized strings, and then either starts a mail or dial intent or asks for confirmation before
 * calling a view model mutation. The binding and the view references exist only between
 * `onCreateView` and `onDestroyView`, while the adapter and view model outlive the view.
 */
package co.jalmenix.jalmenix.teammate

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bootstrap.ToolbarView
import app.chat.JalmenixRepository
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.databinding.FragmentTeammatesBinding
import co.jalmenix.jalmenix.teammate.editor.TeammateEditorFragment
import co.jalmenix.jalmenix.teammate.search.TeammateSearchFragment
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationFragment
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationViewType
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.UiResult
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import app.realm.NoOpDataSource
import app.data.remote.RemoteDataSourceImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TeammatesFragment: BaseFragment() {

    companion object {
        const val TAG = "TEAMMATES"

        @JvmStatic
        fun newInstance(): TeammatesFragment = TeammatesFragment()
    }

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so `binding` throws if it is read
     * outside that window.
     */
    private var _binding: FragmentTeammatesBinding? = null
    private val binding: FragmentTeammatesBinding get() = _binding!!

    private lateinit var recyclerView: RecyclerView
    private lateinit var consNoResult: ConstraintLayout

    /**
     * Created once per fragment instance and reattached to each new RecyclerView, so the list it
     * holds survives view recreation.
     */
    private val adapter: TeammatesAdapter = TeammatesAdapter()
    /**
     * Built on the first access, which may come from `attachToolbar` or from `onViewCreated`.
     * `ViewModelProvider` scoped to this fragment returns any view model it already holds, and in
     * that case the repositories built here go unused.
     */
    private val viewModel: TeammateViewModel by lazy {
        // Console calls use the authenticated client and the project's own converter factory.
        val consoleService = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
            .client(HttpClientFactory.createAuthClient())
            .addConverterFactory(RetrofitConverterFactory.create())
            .build()
            .create(OmniApi::class.java)
        // Messaging calls use a cookie client and Gson, with a type adapter registered so that
        // `Message` values in history responses are parsed by
        // `DefaultReplyHistoryChatbotMessageTypeAdapter` instead of plain reflection.
        val messagingService = Retrofit.Builder()
            .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
            .client(HttpClientFactory.createCookieClient(60L))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(
                            QuaroVikHistoryContractElement.Data.Message::class.java,
                            DefaultReplyHistoryChatbotMessageTypeAdapter()
                        )
                        .create()
                )
            )
            .build()
            .create(OminchatApi::class.java)
        // The chat repository comes from singleton data sources with a no-op local store.
        val chatRepository = JalmenixRepository.getInstance(
            RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance())
        // The same repository instance backs both the flow wrapper and the factory, so both go
        // through these services.
        val teammateRepository = TeammateRepository(consoleService, messagingService, chatRepository)
        val teammateRepositoryFlow = TeammateRepositoryFlow(teammateRepository)
        ViewModelProvider(this, TeammateViewModelFactory(teammateRepository, teammateRepositoryFlow))
            .get(TeammateViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToRoot` is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentTeammatesBinding.inflate(inflater, container, false)
        consNoResult = binding.consLayoutNoResult
        recyclerView = binding.recyclerTeammates
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // With no item animator, each resubmitted list replaces rows without change animations.
        recyclerView.itemAnimator = null
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers are detached while `viewLifecycleOwner` is still available, before the binding
        // is dropped.
        viewModel.teammates.removeObservers(viewLifecycleOwner)
        viewModel.searchResults.removeObservers(viewLifecycleOwner)
        viewModel.moreActions.removeObservers(viewLifecycleOwner)
        _binding = null
    }

    /**
     * Shows exactly one of the no-result layout and the list; for example, `isEmpty = true` hides
     * the RecyclerView completely through `GONE`.
     */
    private fun applyEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            consNoResult.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            consNoResult.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        // Any open drawer or sheet is closed before the toolbar is reconfigured for this page.
        dismissActiveSheet()

        // Create a search icon from the drawable resource
        val searchIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_svg)

        searchIcon?.let {
            val color = ContextCompat.getColor(requireContext(), R.color.white)
            // Wrapping and mutating gives this icon its own drawable state, so the white tint does
            // not reach other users of the same resource.
            val wrappedSearchIcon = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrappedSearchIcon.mutate(), color)
            // The bounds are set explicitly to the intrinsic size because the toolbar receives a
            // bare drawable.
            wrappedSearchIcon.setBounds(0, 0, wrappedSearchIcon.intrinsicWidth, wrappedSearchIcon.intrinsicHeight)
            toolbar.setNavIcon(wrappedSearchIcon) {
                onSearchClicked(it)
            }
        }

        toolbar.hideToolbar()
        // Shown again after a page above it closes, the title keeps the count of the loaded list.
        val count = viewModel.teammateAuthors.size
        // For example, 12 loaded authors give the teammates string followed by " 12", while 0
        // authors give the bare string with no number.
        val title = getString(R.string.teammates) + if (count > 0) " $count" else ""
        toolbar.setTitle(title)
    }

    private fun dismissActiveSheet() {
        channel?.closeDrawer()
    }

    /**
     * Only `Author` items are forwarded; the view model answers on `moreActions` and any other
     * `TeammateItem` type is ignored.
     */
    private fun onTeammateSelected(selectedItem: TeammateItem) {
        when (selectedItem) {
            is Author -> {
                viewModel.selectTeammate(selectedItem)
            }
        }
    }

    private fun onSearchClicked(view: View) {
        // The search page receives the author list as currently loaded, not a fresh fetch.
        navigationHost?.commitFragment(
            TeammateSearchFragment.newInstance(viewModel.teammateAuthors),
            "TEAMMATE_SEARCH_FRAGMENT"
        )
    }

    private fun sendEmail(teammate: Author) {
        // Without a usable address, no intent is built and only a toast is shown.
        if (DisplayText.isMeaningful(teammate.email)) {
            // The address is appended to the `mailto:` scheme as it is, and `ACTION_SENDTO` limits
            // the chooser to apps that handle that scheme.
            val uriString = "mailto:" + teammate.email
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse(uriString)
            // When no app handles mailto, the user is told so.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "No Email App.", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, "No Email Address.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun dialPhone(teammate: Author) {
        if (DisplayText.isMeaningful(teammate.phone)) {
            // `fromParts` puts the number in the scheme-specific part. `ACTION_DIAL` only opens
            // the dialer with the number filled in, so no call permission is needed.
            val uri = Uri.fromParts("tel", teammate.phone, null)
            try {
                startActivity(Intent(Intent.ACTION_DIAL, uri))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "No Phone App.", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, "No Phone Number.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Progress and error states are passed to `BaseFragment` hooks, and an `Empty` result only
        // shows the no-result layout without touching the adapter.
        viewModel.teammates.observe(viewLifecycleOwner, Observer { teammateData ->
            when (teammateData) {
                is UiResult.Data -> {
                    adapter.submitList(teammateData.item)
                    applyEmptyState(teammateData.item.isEmpty())
                    // Unlike `attachToolbar`, this always appends the count, taken from
                    // `teammateAuthors` rather than the submitted list, so 0 authors give a title
                    // ending in " 0".
                    toolbar?.setTitle(getString(R.string.teammates) + " ${viewModel.teammateAuthors.size}")
                }
                is UiResult.DismissProgress -> {
                    onComplete()
                }
                is UiResult.Error -> {
                    onChannelError(teammateData.throwable)
                }
                is UiResult.ShowProgress -> {
                    onRefresh()
                }
                is UiResult.Empty -> {
                    applyEmptyState(true)
                }
            }
        })

        // A row tap opens the information page with the selected author and the full list, while a
        // more-icon tap starts the action-sheet path.
        adapter.clickLiveData.observe(viewLifecycleOwner, Observer { action ->
            when (action) {
                is TeammateAction.TeammateItemClicked -> {
                    // A clicked item that is not an `Author` ends this observer call without
                    // navigating.
                    val selectedAuthor = action.clickedItem as? Author ?: return@Observer
                    // The cast requires the view model's list to be an `ArrayList` at runtime, and
                    // it throws otherwise.
                    val listOfAuthors = viewModel.teammateAuthors as ArrayList<Author>
                    navigationHost?.commitFragment(
                        TeammateInformationFragment.newInstance(
                            selectedAuthor,
                            listOfAuthors,
                            TeammateInformationViewType.TeammateInformation
                        ), "TEAMMATE_INFORMATION"
                    )
                }
                is TeammateAction.TeammateItemMoreIconClicked -> {
                    onTeammateSelected(action.clickedItem)
                }
            }
        })
        // The first list in `actions` holds string resource ids that become labels, and the second
        // holds color resource ids that become colors. The two are passed side by side, so their
        // order and length must agree.
        viewModel.moreActions.observe(viewLifecycleOwner, Observer { actionItem ->
            when (actionItem) {
                is TeammateActionMenu.TeammateItemMoreActions -> {
                    channel?.showColoredOptionList(
                        ArrayList(actionItem.actions.first.map { resources.getString(it) }),
                        ArrayList(actionItem.actions.second.map { ContextCompat.getColor(requireContext(), it) }),
                        actionItem.clickedItem.name,
                        object : ActionSheetContract.ActionSheetListener {
                            override fun onActionChosen(action: String?) {
                                // The listener sends back the chosen label text, which
                                // `handleContactAction` compares with resource strings.
                                handleContactAction(action, actionItem.clickedItem)
                            }

                            override fun onDismiss() {
                            }
                        })
                }
            }
        })

        // Search results are sent to the same adapter as the full list, so a result submission
        // replaces the rows shown. The empty-state layout is not updated on this path.
        viewModel.searchResults.observe(viewLifecycleOwner, Observer { searchItems ->
            when (searchItems) {
                is UiResult.Data -> {
                    adapter.submitList(searchItems.item)
                }
                is UiResult.DismissProgress -> {
                    onComplete()
                }
                is UiResult.Error -> {
                    onChannelError(searchItems.throwable)
                }
                is UiResult.ShowProgress -> {
                    onRefresh()
                }
                else -> {

                }
            }
        })

        // Loading starts only after all observers are attached, so its first states reach them.
        viewModel.loadTeammates()
        // The editor opened from here is added above this page, which keeps its view: reload after a save.
        parentFragmentManager.setFragmentResultListener(TeammateEditorFragment.RESULT_SAVED, viewLifecycleOwner) { _, _ ->
            viewModel.loadTeammates()
        }
    }

    /**
     * Actions are matched by their localized label, so the view model must emit labels from
     * exactly these resources. A null or unknown label reaches the `else` branch and does nothing.
     */
    private fun handleContactAction(
        action: String?,
        teammate: Author
    ) {
        when (action) {
            // Editing opens the editor page, whose save result triggers the reload registered in
            // `onViewCreated`.
            getString(R.string.teammate_edit_members_profile) -> {
                navigationHost?.commitFragment(
                    TeammateEditorFragment.newInstance(
                        teammate
                    ), TeammateEditorFragment.TAG)
                return
            }
            getString(R.string.contact_action_action_send_email_dialog_item) -> {
                sendEmail(teammate)
                return
            }
            getString(R.string.contact_action_action_phone_call_dialog_item) -> {
                dialPhone(teammate)
                return
            }
            // The offline, online, disable, enable and delete actions each first show a
            // `CustomAlertDialog`, and only its positive button calls the view model.
            getString(R.string.contact_action_action_set_offline_dialog_item) -> {
                val context = requireContext()
                val builder =
                    CustomAlertDialog.Builder(
                        context
                    )
                builder.setTitleRes(R.string.teammate_action_set_offline_dialog_title)
                builder.setMessageRes(R.string.teammate_action_set_offline_dialog_content)
                // The lambda keeps a reference to the teammate, so confirming acts on the member
                // whose sheet was open.
                builder.setPositiveButton(R.string.ok_button) { dialog, which ->
                    onOfflineConfirmed(
                        teammate,
                        dialog,
                        which
                    )
                }
                builder.setNegativeButton(R.string.cancel_button) { dialog, which ->
                    onOfflineCancelled(
                        dialog,
                        which
                    )
                }
                builder.create().show()
                return
            }
            // Going online uses the same confirmation shape as going offline, with its own title
            // and message.
            getString(R.string.contact_action_action_set_online_dialog_item) -> {
                val context = requireContext()
                val builder =
                    CustomAlertDialog.Builder(
                        context
                    )
                builder.setTitleRes(R.string.teammate_action_set_online_dialog_title)
                builder.setMessageRes(R.string.teammate_action_set_online_dialog_content)
                builder.setPositiveButton(R.string.ok_button) { dialog, which ->
                    onOnlineConfirmed(
                        teammate,
                        dialog,
                        which
                    )
                }
                builder.setNegativeButton(R.string.cancel_button) { dialog, which ->
                    onOnlineCancelled(
                        dialog,
                        which
                    )
                }
                builder.create().show()
                return
            }
            getString(R.string.contact_action_action_disable_this_account_dialog_item) -> {
                val context = requireContext()
                val builder =
                    CustomAlertDialog.Builder(
                        context
                    )
                builder.setTitleRes(R.string.teammate_action_disable_dialog_title)
                builder.setMessageRes(R.string.teammate_action_disable_dialog_content)
                builder.setPositiveButton(R.string.teammate_action_dialog_disable_button) { dialog, which ->
                    onDisableConfirmed(
                        teammate,
                        dialog,
                        which
                    )
                }
                builder.setNegativeButton(R.string.cancel_button) { dialog, which ->
                    onDisableCancelled(
                        dialog,
                        which
                    )
                }
                builder.create().show()
                return
            }
            // This dialog sets only a title and has no message.
            getString(R.string.contact_action_action_enable_this_account_dialog_item) -> {
                val context = requireContext()
                val builder =
                    CustomAlertDialog.Builder(
                        context
                    )
                builder.setTitleRes(R.string.teammate_action_enable_dialog_title)
                builder.setPositiveButton(R.string.teammate_action_dialog_enable_button) { dialog, which ->
                    onEnableConfirmed(
                        teammate,
                        dialog,
                        which
                    )
                }
                builder.setNegativeButton(R.string.cancel_button) { dialog, which ->
                    onEnableCancelled(
                        dialog,
                        which
                    )
                }
                builder.create().show()
                return
            }
            // Delete uses its own positive button label instead of the generic OK.
            getString(R.string.contact_action_action_delete_this_account_dialog_item) -> {
                val context = requireContext()
                val builder =
                    CustomAlertDialog.Builder(
                        context
                    )
                builder.setTitleRes(R.string.teammate_action_delete_dialog_title)
                builder.setMessageRes(R.string.teammate_action_delete_dialog_content)
                builder.setPositiveButton(R.string.teammate_action_dialog_delete_button) { dialog, which ->
                    onDeleteConfirmed(
                        teammate,
                        dialog,
                        which
                    )
                }
                builder.setNegativeButton(R.string.cancel_button) { dialog, which ->
                    onDeleteCancelled(
                        dialog,
                        which
                    )
                }
                builder.create().show()
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Each confirm handler passes only the author to the view model and uses neither the dialog
     * nor the button id.
     */
    private fun onDisableConfirmed(author: Author, dialog: DialogInterface, which: Int) {
        viewModel.disableTeammate(author)
    }
    private fun onDisableCancelled(dialog: DialogInterface, which: Int) {

    }
    private fun onEnableConfirmed(author: Author, dialog: DialogInterface, which: Int) {
        viewModel.enableTeammate(author)
    }
    private fun onEnableCancelled(dialog: DialogInterface, which: Int) {

    }

    private fun onDeleteConfirmed(author: Author, dialog: DialogInterface, which: Int) {
        viewModel.deleteTeammate(author)
    }
    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {

    }
    /**
     * Offline and online confirmations both call `toggleAvailability`, so the view model decides
     * the new state from the author's current one.
     */
    private fun onOfflineConfirmed(author: Author, dialog: DialogInterface, which: Int) {
        viewModel.toggleAvailability(author)
    }
    private fun onOfflineCancelled(dialog: DialogInterface, which: Int) {

    }
    private fun onOnlineConfirmed(author: Author, dialog: DialogInterface, which: Int) {
        viewModel.toggleAvailability(author)
    }
    private fun onOnlineCancelled(dialog: DialogInterface, which: Int) {

    }

}
