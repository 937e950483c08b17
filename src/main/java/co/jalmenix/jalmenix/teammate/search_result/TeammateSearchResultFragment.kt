/*
 * Shows teammates found by a search, taken from the bundle passed to newInstance, and lets the
 * user act on each one. On view creation the adapter gets the bundle's list, filter status and
 * keyword, and the ViewModel's author list is reseeded from the bundle. Taps on an item open the
 * teammate information screen. Taps on the more icon open a colored option sheet, and
 * onActionSelected turns the chosen label into an email, a dial, the editor, or a confirmation
 * dialog that calls the ViewModel. The ViewModel and its repositories are built lazily on first
 * use, and BindingDelegate caches the view binding until the view lifecycle is destroyed.
 */
package co.jalmenix.jalmenix.teammate.search_result

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.realm.NoOpDataSource
import app.chat.JalmenixRepository
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.databinding.FragmentTeammateSearchResultBinding
import co.jalmenix.jalmenix.teammate.TeammateAction
import co.jalmenix.jalmenix.teammate.TeammateActionProvider
import co.jalmenix.jalmenix.teammate.TeammateActionMenu
import co.jalmenix.jalmenix.teammate.TeammateRepository
import co.jalmenix.jalmenix.teammate.TeammateRepositoryFlow
import co.jalmenix.jalmenix.teammate.TeammateViewModel
import co.jalmenix.jalmenix.teammate.TeammateViewModelFactory
import co.jalmenix.jalmenix.teammate.TeammatesAdapter
import co.jalmenix.jalmenix.teammate.editor.TeammateEditorFragment
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationFragment
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationViewType
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.fragmentArgument
import com.google.gson.GsonBuilder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.bootstrap.ToolbarView
import net.quameren.HttpClientFactory
import app.data.remote.RemoteDataSourceImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TeammateSearchResultFragment : BaseFragment(R.layout.fragment_teammate_search_result) {
    companion object {
        const val TAG = "TeammateSearchResultFragmentTag"

        /**
         * Assigns the bundle through the fragmentArgument delegate before the fragment is shown.
         * setupRecyclerView and observeLiveData both read it with no fallback, so the fragment
         * should be created through this method.
         */
        @JvmStatic
        fun newInstance(data: TeammateSearchResultUiBundle): TeammateSearchResultFragment =
            TeammateSearchResultFragment().also { fragment ->
                fragment.teammateSearchResultUiBundle = data
            }
    }

    /**
     * Holds the search result list, the author list, the filter status and the keyword that the
     * screen starts from.
     */
    private var teammateSearchResultUiBundle by fragmentArgument<TeammateSearchResultUiBundle>()

    /**
     * Valid only while the fragment has a view, because the delegate binds with requireView on
     * first access.
     */
    private val bind by BindingDelegate(fragment = this)
    /**
     * Created with the fragment rather than the view, so the same adapter is attached again to
     * each new RecyclerView.
     */
    private val teammatesAdapter = TeammatesAdapter()
    private var clearSearchButton: TextView? = null

    /**
     * Built on first access, which happens in observeLiveData. The repositories are made here, but
     * ViewModelProvider returns any TeammateViewModel already stored for this fragment, and the
     * factory is used only when none exists yet.
     */
    private val viewModel by lazy {
        // Two Retrofit services back the repository. OmniApi uses the authenticated client and the
        // project's converter at CONSOLE_API_URL. OminchatApi uses the cookie client and a Gson
        // that deserializes every QuaroVikHistoryContractElement.Data.Message with
        // DefaultReplyHistoryChatbotMessageTypeAdapter.
        val teammateRepository = TeammateRepository(
            jalmenixCamelotServer = Retrofit.Builder()
                .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
                .client(HttpClientFactory.createAuthClient())
                .addConverterFactory(RetrofitConverterFactory.create())
                .build()
                .create(OmniApi::class.java),
            jalmenixServer = Retrofit.Builder().baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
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
                .build().create(OminchatApi::class.java),
            jalmenixRepository = JalmenixRepository.getInstance(
                RemoteDataSourceImpl.getInstance(),
                NoOpDataSource.getInstance()
            )
        )
        // The flow wrapper shares the same repository instance, so both ViewModel inputs talk to
        // the same services.
        val teammateRepositoryFlow = TeammateRepositoryFlow(iTeammateRepository = teammateRepository)
        val factory =
            TeammateViewModelFactory(
                iTeammateRepository = teammateRepository,
                iTeammateRepositoryFlow = teammateRepositoryFlow
            )
        ViewModelProvider(
            owner = this@TeammateSearchResultFragment,
            factory = factory
        ).get(TeammateViewModel::class.java)
    }

    /**
     * Sets the localized title and adds a left button. The TextView that addLeftButton returns is
     * kept so its label can be set.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        val title = requireActivity().getString(R.string.teammate_search_team_member)
        toolbar.setTitle(title)
        // Returns to the teammate list screen.
        val toolbarButton = toolbar.addLeftButton {
            // If navigationHost is null the tap does nothing.
            navigationHost?.onBackPressedUi("TEAMMATES")
        }
        clearSearchButton = toolbarButton
        clearSearchButton?.text =
            requireActivity().getString(R.string.teammate_search_cleared_search)
    }

    /**
     * Removes the observers registered against viewLifecycleOwner in observeLiveData. The adapter
     * and ViewModel outlive the view, and a recreated view registers its own observers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        teammatesAdapter.clickLiveData.removeObservers(viewLifecycleOwner)
        viewModel.teammates.removeObservers(viewLifecycleOwner)
        viewModel.moreActions.removeObservers(viewLifecycleOwner)
        // Releases the toolbar button so it is not held past the view's lifetime.
        // attachToolbar sets it again.
        clearSearchButton = null
    }

    /**
     * The list is filled before observers are added, so the bundle's data is shown before any
     * ViewModel result arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeLiveData()
    }

    private fun setupRecyclerView() {
        bind.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = teammatesAdapter
        }
        // Filter status and keyword are handed to the adapter before submitList, so they are in
        // place when the list is handed over.
        teammatesAdapter.searchFilterStatus = teammateSearchResultUiBundle.teammateSearchFilterStatus
        teammatesAdapter.searchKeyword = teammateSearchResultUiBundle.searKeyword
        // This initial list comes from the bundle. Each later UiResult.Data from the ViewModel
        // replaces it.
        teammatesAdapter.submitList(teammateSearchResultUiBundle.arrayList)
    }

    private fun observeLiveData() {
        // Replaces, not appends. The ViewModel outlives the view, so the list is cleared first
        // and each new view does not add the bundle's authors again.
        viewModel.teammateAuthors.clear()
        // For example, if the bundle holds three authors, the list holds exactly those three after
        // every view creation, whatever it held before.
        viewModel.teammateAuthors.addAll(teammateSearchResultUiBundle.old)

        // Routes adapter clicks by type. Only Author items react; any other clicked item or action
        // type is ignored.
        teammatesAdapter.clickLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is TeammateAction.TeammateItemClicked -> {
                    it.clickedItem.let { item ->
                        when (item) {
                            is Author -> {
                                // The whole author list seeded from the bundle goes along with the
                                // tapped author.
                                val authorList = viewModel.teammateAuthors as ArrayList<Author>
                                navigationHost?.commitFragment(
                                    TeammateInformationFragment.newInstance(
                                        item,
                                        authorList,
                                        TeammateInformationViewType.TeammateInformation
                                    ),
                                    "TEAMMATE_INFORMATION"
                                )
                            }
                            else -> {}
                        }
                    }
                }
                is TeammateAction.TeammateItemMoreIconClicked -> {
                    it.clickedItem.let { item ->
                        when (item) {
                            is Author -> {
                                // buildActions returns a pair: first holds string resource ids,
                                // shown as option labels, and second holds color resource ids,
                                // resolved with ContextCompat. Both lists are passed side by side
                                // to the option sheet.
                                TeammateActionMenu.TeammateItemMoreActions(
                                    clickedItem = item,
                                    actions = TeammateActionProvider().buildActions(item)
                                ).let { moreActions ->
                                    val actions = moreActions.actions
                                    // The sheet is shown only when channel is not null. Its title
                                    // is the author's name.
                                    channel?.showColoredOptionList(
                                        options = ArrayList(actions.first.map {
                                            requireActivity().getString(
                                                it
                                            )
                                        }),
                                        colors = ArrayList(actions.second.map {
                                            ContextCompat.getColor(
                                                requireContext(),
                                                it
                                            )
                                        }),
                                        listener = object :
                                            ActionSheetContract.ActionSheetListener {
                                            // The listener receives the label text the user
                                            // picked, not an id. onActionSelected compares it with
                                            // the same localized strings.
                                            override fun onActionChosen(action: String?) {
                                                onActionSelected(
                                                    action,
                                                    item
                                                )
                                            }

                                            override fun onDismiss() {

                                            }
                                        },
                                        title = item.name
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
                else -> {}
            }
        }
        // Maps each ViewModel result to the screen: data replaces the list, progress starts and
        // stops the refresh indicator, errors go to onChannelError, and Empty leaves the current
        // list as it is.
        viewModel.teammates.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Data -> {
                    teammatesAdapter.submitList(it.item)
                }
                is UiResult.DismissProgress -> {
                    onComplete()
                }
                is UiResult.Empty -> {
                }
                is UiResult.Error -> {
                    onChannelError(it.throwable)
                }
                is UiResult.ShowProgress -> {
                    onRefresh()
                }
            }
        }
        viewModel.moreActions.observe(viewLifecycleOwner) {

        }
    }

    private fun sendEmail(author: Author) {
        if (DisplayText.isMeaningful(author.email)) {
            val mailTo = "mailto:" + author.email
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse(mailTo)
            // If no app handles mailto, the user is told so.
            try {
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "No Email App.", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, "No Email Address.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It does not place the call, so
     * no call permission is requested.
     */
    private fun callPhone(author: Author) {
        if (DisplayText.isMeaningful(author.phone)) {
            // Uri.fromParts encodes the number as the scheme specific part, so characters like '#'
            // are not read as a fragment. As in sendEmail, a missing dialer is reported to the user.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", author.phone, null))
            try {
                startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "No Phone App.", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, "No Phone Number.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Matches the chosen label against localized strings in order, and the first match wins. A
     * null label, or one that matches no string, does nothing. Every account change asks for
     * confirmation first, and only the positive button calls the ViewModel.
     */
    private fun onActionSelected(action: String?, author: Author) {
        if (action == this.getString(R.string.teammate_edit_members_profile)) {
            navigationHost?.let {
                it.commitFragment(
                    TeammateEditorFragment.newInstance(author),
                    TeammateEditorFragment.TAG
                )
            }
        } else if (action == this.getString(R.string.contact_action_action_send_email_dialog_item)) {
            sendEmail(author = author)
        } else if (action == this.getString(R.string.contact_action_action_phone_call_dialog_item)) {
            callPhone(author = author)
        } else if (action == this.getString(R.string.contact_action_action_set_offline_dialog_item)) {
            // Both the offline and the online dialog call toggleAvailability with the same author.
            // The label picked decides only which title and message the dialog shows.
            val alertDialog = CustomAlertDialog.Builder(context = requireContext())
            alertDialog.run {
                setTitleRes(R.string.teammate_action_set_offline_dialog_title)
                setMessageRes(R.string.teammate_action_set_offline_dialog_content)
                setPositiveButton(R.string.ok_button) { dialog, which ->
                    viewModel.toggleAvailability(author)
                }
                setNegativeButton(R.string.cancel_button) { dialog, which ->

                }
            }
            // The builder is configured inside run, then create builds the dialog and show
            // displays it. The negative button just closes it.
            alertDialog.create().show()
        } else if (action == this.getString(R.string.contact_action_action_set_online_dialog_item)) {
            val alertDialog = CustomAlertDialog.Builder(context = requireContext())
            alertDialog.run {
                setTitleRes(R.string.teammate_action_set_online_dialog_title)
                setMessageRes(R.string.teammate_action_set_online_dialog_content)
                setPositiveButton(R.string.ok_button) { dialog, which ->
                    viewModel.toggleAvailability(author)
                }
                setNegativeButton(R.string.cancel_button) { dialog, which ->

                }
            }
            alertDialog.create().show()
        } else if (action == this.getString(R.string.contact_action_action_disable_this_account_dialog_item)) {
            // Disabling uses its own positive button label and calls disableTeammate when
            // confirmed.
            val alertDialog = CustomAlertDialog.Builder(context = requireContext())
            alertDialog.run {
                setTitleRes(R.string.teammate_action_disable_dialog_title)
                setMessageRes(R.string.teammate_action_disable_dialog_content)
                setPositiveButton(R.string.teammate_action_dialog_disable_button) { dialog, which ->
                    viewModel.disableTeammate(author)
                }
                setNegativeButton(R.string.cancel_button) { dialog, which ->

                }
            }
            alertDialog.create().show()
        } else if (action == this.getString(R.string.contact_action_action_enable_this_account_dialog_item)) {
            // This dialog sets a title but no message, unlike the other account dialogs.
            val alertDialog = CustomAlertDialog.Builder(context = requireContext())
            alertDialog.run {
                setTitleRes(R.string.teammate_action_enable_dialog_title)
                setPositiveButton(R.string.teammate_action_dialog_enable_button) { dialog, which ->
                    viewModel.enableTeammate(author)
                }
                setNegativeButton(R.string.cancel_button) { dialog, which ->

                }
            }
            alertDialog.create().show()
        } else if (action == this.getString(R.string.contact_action_action_delete_this_account_dialog_item)) {
            // Deletion asks for confirmation with a delete labeled button before deleteTeammate is
            // called.
            val alertDialog = CustomAlertDialog.Builder(context = requireContext())
            alertDialog.run {
                setTitleRes(R.string.teammate_action_delete_dialog_title)
                setMessageRes(R.string.teammate_action_delete_dialog_content)
                setPositiveButton(R.string.teammate_action_dialog_delete_button) { dialog, which ->
                    viewModel.deleteTeammate(author)
                }
                setNegativeButton(R.string.cancel_button) { dialog, which ->

                }
            }
            alertDialog.create().show()
        }
    }

    // Caches the view binding until the view lifecycle is destroyed.
    private class BindingDelegate(private val fragment: Fragment) :
        ReadOnlyProperty<Fragment, FragmentTeammateSearchResultBinding>, DefaultLifecycleObserver {
        /**
         * Holds the binding for the current view only, and is cleared when the view lifecycle is
         * destroyed.
         */
        private var binding: FragmentTeammateSearchResultBinding? = null

        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): FragmentTeammateSearchResultBinding {
            // A local copy lets the null check smart cast, since the field is a mutable property.
            var binding = binding
            if (binding == null) {
                binding =
                    FragmentTeammateSearchResultBinding.bind(fragment.requireView())
                // isAtLeast(INITIALIZED) is false only once the view lifecycle is DESTROYED. In
                // that case the binding is returned without being cached or observed, so each
                // later call binds again.
                if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                    this.binding = binding
                }
            }
            return binding
        }

        /**
         * Runs on the view lifecycle's destroy, so the next view gets a fresh binding rather than
         * one tied to the old view.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            binding = null
        }
    }
}
