/*
 * Shows a bottom sheet listing message templates for the current dialog's WhatsApp account,
 * filtered by search text and applied labels, and passes the picked template to a presenter. The
 * presenter arrives through accept and calls back into showTemplate, showTemplates and showChannel
 * to set the target dialogs or mass-message filter, then into showDeleted or showSelected once a
 * template is chosen. onCreateView wires the search bar, label button and list, and starts
 * collectors on templatesFlow; onViewCreated triggers the first load. The adapter is built in
 * onCreate when a presenter is already present, otherwise on the first render.
 */
package co.jalmenix.jalmenix.chatting.template_selector

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.chatting.default_reply.default_reply_label_selector.DefaultReplyLabelSelectorFragment
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplySharedViewModel
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxCountButton
import co.jalmenix.jalmenix.custom_view.dialog.setExpandOnShow
import co.jalmenix.jalmenix.custom_view.dialog.tags_dialog.TagsDialog
import co.jalmenix.jalmenix.data.bean.ChatRoom
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.util.EasychatDialogUtil
import co.jalmenix.jalmenix.util.TemplateMessageHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.recyclerview.SpaceItemDecoration as SpacingItemDecoration
import kotlinx.coroutines.launch

class TemplateSelectorFragment : BottomSheetDialogFragment(),
    TemplateSelectorContract.TemplateSelectorView {
    companion object {

        /**
         * Bundle key under which create stores the FormViewStatus enum name; onAttach reads it
         * back with enumValueOf.
         */
        const val FORM_VIEW_STATUS_KEY = "formViewStatus"

        @JvmStatic
        fun create(formViewStatus: TemplatePreviewerFragment.FormViewStatus): TemplateSelectorFragment {
            val fragment = TemplateSelectorFragment()

            val bundle = Bundle().apply {
                putString(FORM_VIEW_STATUS_KEY, formViewStatus.name)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Set only through accept; several methods dereference it with !!, so accept must run before a
     * template is chosen or the first render happens.
     */
    private var presenter: TemplateSelectorContract.TemplateSelectorPresenter? = null

    private var adapter: TemplateSelectorAdapter? = null
    /**
     * When non-null, showSelected forwards this state unchanged instead of building one from
     * dialogs, and isTemplateSelectionAllowed returns false.
     */
    private var massMessagesFilterState: MassMessagesUiSelectFilterState? = null
    /**
     * Taken from the shown dialog; while null, search changes and the initial status load in
     * onViewCreated do nothing.
     */
    private var whatsappAccId: String? = null
    private var progressBar: ProgressBar? = null
    private var noTemplatesGroup: Group? = null
    private var dialog: EasychatDialog? = null
    private lateinit var searchBar: SearchBar
    private lateinit var countText: AppCompatTextView

    /**
     * Target dialogs for the template; showTemplates replaces the list, and showSelected adds the
     * single dialog when it is empty.
     */
    private var dialogs: MutableList<EasychatDialog> = mutableListOf()

    /**
     * Built per fragment with its own repository over the retrofit API, while sharedViewModel is
     * activity-scoped, so labels applied in other fragments of the same activity reach
     * appliedLabelsLiveData here.
     */
    private val viewModel: TemplateViewModel by viewModels {
        TemplateViewModelFactory(TemplateRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)))
    }

    private val sharedViewModel: DefaultReplySharedViewModel by activityViewModels()

    // set default formViewStatus as chatting
    private var formViewStatus: TemplatePreviewerFragment.FormViewStatus =
        TemplatePreviewerFragment.FormViewStatus.Chatting

    /**
     * Holds the collecting jobs launched in onCreateView so onDestroyView can cancel them.
     */
    private val jobTracker = CompositeCoroutinesJob()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.apply {
            // With arguments present but no key, !! throws; with no arguments at all the Chatting
            // default stays. enumValueOf throws IllegalArgumentException for an unknown name.
            val formViewStatusKey = getString(FORM_VIEW_STATUS_KEY)!!
            formViewStatus = enumValueOf(formViewStatusKey)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // if presenter is not null but no adapter
        presenter?.also { p ->
            if (adapter == null) {
                adapter = TemplateSelectorAdapter(
                    p,
                    isTemplateSelectionAllowed()
                )
            }
        }
    }

    override fun isActive(): Boolean {
        // Any presenter that is not MainPresenter (as the chat view), or a missing one,
        // counts as inactive.
        return (presenter as? ChatContract.ChatView)?.isInboxReady() ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { it.setExpandOnShow() }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.fragment_btm_sheet_template_selector,
                container,
                false
        ).apply {
            // show circular loading

            findViewById<ProgressBar>(R.id.progress_bar_loading_templates_template_selector).apply {
                // Kept in fields because setProgressVisible and setNoTemplatesVisible reach them
                // outside this block.
                progressBar = this
            }

            findViewById<Group>(R.id.group_no_templates_template_selector_group).apply {
                noTemplatesGroup = this
            }
            countText = findViewById(R.id.text_view_template_selector_count)

            val tagFlexboxCountButton =
                findViewById<SpinnerFlexboxCountButton>(R.id.tagFlexboxCountButton)

            // handle tag click
            tagFlexboxCountButton.setOnClickListener {
                (presenter as? ChatContract.ChatView)?.showDialogFragment(
                        DefaultReplyLabelSelectorFragment.newInstance(),
                        DefaultReplyLabelSelectorFragment.fragmentTag
                )
            }

            searchBar = findViewById(R.id.edit_text_search_default_reply)

            // Observed with the fragment as owner rather than viewLifecycleOwner, so onDestroyView
            // removes these observers to keep one from piling up per recreated view.
            searchBar.searchBarStateLiveData.observe(this@TemplateSelectorFragment) { state ->
                when (state) {
                    // Close and IsEmpty both reload without search text, while TextChange passes
                    // the typed text.
                    SearchBar.State.Close -> whatsappAccId?.also { viewModel.searchTemplateList(it) }
                    SearchBar.State.IsEmpty -> whatsappAccId?.also { viewModel.searchTemplateList(it) }
                    is SearchBar.State.TextChange -> whatsappAccId?.also { viewModel.searchTemplateList(it, state.text) }
                }
            }

            findViewById<AppCompatImageView>(R.id.exitTemplateSelectorImageView)
                    .setOnClickListener { dismiss() }

            findViewById<RecyclerView>(R.id.recycler_template_list).apply {
                layoutManager =
                    LinearLayoutManager(this@TemplateSelectorFragment.context)

                // Non-null here only if onCreate built it; otherwise the list starts without an
                // adapter and renderTemplates attaches one later.
                adapter = this@TemplateSelectorFragment.adapter
                // Opens a TagsDialog with the title and a copy of the data; renderTemplates sets
                // the same callback on an adapter it creates itself.
                this@TemplateSelectorFragment.adapter?.selectionCallback = { title, data ->
                    TagsDialog.newInstance(title, ArrayList(data), R.style.TagBgGrayTextBlack12SP)
                            .show(parentFragmentManager, "TagsDialog")
                }

                setOnTouchListener { _, _ ->
                    searchBar.hideKeyboard()
                    // Returning false hides the keyboard on any touch but leaves the event to the
                    // list for scrolling and item clicks.
                    false
                }

                // Resolved in pixels and truncated to Int, e.g. 16dp at density 2.0 gives 32.
                val horizontalPadding = requireContext().resources.getDimension(R.dimen.dimen_16dp).toInt()

                val verticalPadding = requireContext().resources.getDimension(R.dimen.dimen_12dp).toInt()

                addItemDecoration(
                        SpacingItemDecoration(
                                horizontalPadding,
                                verticalPadding,
                                horizontalPadding,
                                horizontalPadding,
                                -1
                        )
                )
            }

            sharedViewModel.appliedLabelsLiveData.observe(this@TemplateSelectorFragment) {
                tagFlexboxCountButton.setData(it.toTypedArray())
            }

            // Two child coroutines collect the same flow on the view's scope: one only hides
            // progress on Error, the other renders Data items or an empty list for Empty. Any
            // other UiResult state is ignored by both.
            this@TemplateSelectorFragment.jobTracker += viewLifecycleOwner.lifecycleScope.launch {
                launch { viewModel.templatesFlow.collect { if (it is UiResult.Error) setProgressVisible(false) } }
                launch {
                    viewModel.templatesFlow.collect {
                        if (it is UiResult.Data) renderTemplates(it.item) else if (it is UiResult.Empty) renderTemplates(emptyList())
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the collectors, and the next line drops the search observers tied to the
        // fragment's own lifecycle.
        this.jobTracker.cancel()
        this.searchBar.searchBarStateLiveData.removeObservers(this@TemplateSelectorFragment)
    }

    override fun showChannel(massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState) {
        this.massMessagesFilterState = massMessagesUiSelectFilterState
    }

    override fun showTemplate(dialog: EasychatDialog) {
        this.dialog = dialog
        // Only the account id is read here; showSelected and showDeleted later use the stored
        // dialog as fallback target and for its id.
        this.whatsappAccId = dialog.whatsappAccId
    }

    override fun showTemplates(easychatDialogs: MutableList<EasychatDialog>) {

        this.dialogs = easychatDialogs

        // The first dialog supplies the account id; an empty list leaves the previously shown
        // dialog in place.
        if (easychatDialogs.size > 0) showTemplate(easychatDialogs[0])
    }

    override fun showSelected(templateMessage: ChatRoom) {
        setProgressVisible(false)

        // With no list from showTemplates, the single dialog from showTemplate becomes the only
        // target; dialog!! throws if neither was called.
        if (dialogs.size == 0) {
            dialogs.add(dialog!!)
        }

        presenter!!.apply {

            // Without a filter state, a new one is built from a copy of dialogs with its other two
            // fields null. For example, three dialogs from showTemplates give a state listing
            // those three.
            if (massMessagesFilterState == null) {
                onFormStatusChanged(
                        formViewStatus,
                        MassMessagesUiSelectFilterState(
                                ArrayList(dialogs),
                                null,
                                null
                        ),
                        templateMessage
                )
            } else {
                onFormStatusChanged(
                        formViewStatus,
                        massMessagesFilterState!!,
                        templateMessage
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status load needs the account id, so it runs only after showTemplate; labels load
        // regardless. Progress stays until renderTemplates or an Error hides it.
        whatsappAccId?.also {
            viewModel.getTemplatesStatus(it)
        }
        viewModel.getTemplatesLabels()
        setProgressVisible(true)
    }

    override fun showDeleted(templateMessage: ChatRoom) {
        // A mass message to several customers (or to a filter's customers) takes no one customer's
        // preset values: each parameter goes on empty, so missing, and the editor asks each value.
        if (formViewStatus == TemplatePreviewerFragment.FormViewStatus.Mass &&
            (dialogs.size > 1 || massMessagesFilterState?.channel != null)) {
            // Clearing before padding drops any preset tag values. hasMissingValue is then true
            // when padding left at least one group with tags.
            templateMessage.groups.forEach { TemplateMessageHelper.padParamList(it.tags.apply { clear() }, it.text) }
            templateMessage.hasMissingValue = templateMessage.groups.any { it.tags.isNotEmpty() }
            showSelected(templateMessage)
            return
        }
        // Otherwise the presenter saves the template against the current dialog's id, and progress
        // is shown; showSelected and renderTemplates are the places that hide it.
        presenter!!.saveTemplate(templateMessage, dialog!!.id)
        setProgressVisible(true)
    }

    override fun accept(presenter: TemplateSelectorContract.TemplateSelectorPresenter) {
        this.presenter = presenter
    }

    override fun showEmptyState() {
        // Closes the sheet outright, unlike an empty result from the flow, which renderTemplates
        // shows with the no-templates group.
        dismiss()
    }

    private fun isTemplateSelectionAllowed(): Boolean {
        // Selection is allowed only for a single group dialog with no mass-message filter; the
        // adapter receives this once, when it is created.
        return massMessagesFilterState == null && dialog != null && EasychatDialogUtil.isGroup(dialog!!)
    }

    private fun setProgressVisible(isVisible: Boolean) {
        // The !! throws if called before onCreateView has stored the bar.
        progressBar!!.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setNoTemplatesVisible(isVisible: Boolean) {
        noTemplatesGroup!!.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun renderTemplates(templates: List<ChatRoom>) {
        setProgressVisible(false)
        // the count is only shown while labels are applied or a search text is entered
        val showCountText = viewModel.filterLabels.isNotEmpty() || viewModel.search.isNotEmpty()
        countText.isVisible = showCountText


        if (showCountText) {
            countText.text = resources.getString(R.string.default_reply_search_count,
                    templates.size.toString())
        }

        setNoTemplatesVisible(templates.isEmpty())

        // Built on the first render when onCreate had no presenter yet; presenter!! still requires
        // accept to have run.
        if (adapter == null) {
            adapter = TemplateSelectorAdapter(presenter!!, isTemplateSelectionAllowed())
            adapter!!.selectionCallback = { title, data ->
                TagsDialog.newInstance(title, ArrayList(data), R.style.TagBgGrayTextBlack12SP)
                        .show(parentFragmentManager, "TagsDialog")
            }
            view?.findViewById<RecyclerView>(R.id.recycler_template_list)?.adapter = adapter
        }

        // Hands the adapter its own copy of the list.
        adapter!!.setTemplates(ArrayList(templates))
    }
}
