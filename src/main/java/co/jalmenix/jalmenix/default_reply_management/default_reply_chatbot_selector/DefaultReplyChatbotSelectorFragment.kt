/*
 * A two-step picker for a saved reply built from a chatbot block. onViewCreated attaches observers
 * to the view model's chatbot list, block list and selection states, and only then starts loading
 * the chatbots. When editing, the saved chatbot and block are picked automatically once they
 * appear in the loaded lists. Each picked block is turned into a reply by pickedReply and
 * previewed through a second view model. The toolbar's next button reuses pickedReply to open the
 * settings page. The selections live in the view model, while the arguments bundle is read again
 * on each access.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector

import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import co.jalmenix.jalmenix.default_reply_preview.DefaultReplyPreviewFragment
import preview.adapter.ChatbotPreviewAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.ChatbotElement
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.chatting.template_editor.quick.ChatbotBlockSelectionElement
import co.jalmenix.jalmenix.chatting.template_editor.quick.ChatbotBlockSelectionMapper
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerRepository
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyChatbotSelectorBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.ChatbotRepository
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsFragment
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.ChannelExceptionUiState

/**
 * Saved reply made of a chatbot block: pick one of the team's chatbots, then one of its
 * blocks; "next" opens the reply's settings with that chatbot and block. Editing ([TYPE.EDIT])
 * starts from the saved reply's chatbot and block.
 */
class DefaultReplyChatbotSelectorFragment : BaseFragment(R.layout.fragment_default_reply_chatbot_selector) {

    /**
     * goToSettings maps this type onto the settings page's own CREATE/EDIT type.
     */
    enum class TYPE { CREATE, EDIT }

    /**
     * Nulled in onDestroyView; the observers use the local binding from onViewCreated, and those
     * observers stop with the view's lifecycle.
     */
    private var binding: FragmentDefaultReplyChatbotSelectorBinding? = null

    /**
     * Read from the arguments on each access; a fragment built without newInstance makes
     * requireArguments or the cast throw.
     */
    private val type: TYPE get() = requireArguments().getSerializable(ARG_TYPE) as TYPE

    /**
     * Null when creating; when editing it is the saved reply whose chatbot and block are
     * preselected.
     */
    private val content: DefaultReplyContent? get() = requireArguments().getParcelable(ARG_CONTENT)

    /**
     * The factory runs on the first access to viewModel, building the repositories from
     * RetrofitApiFactory APIs.
     */
    private val viewModel: DefaultReplyChatbotSelectorViewModel by viewModels {
        DefaultReplyChatbotSelectorViewModelFactory(
            ChatbotRepository(
                RetrofitApiFactory.createEasyChatApi(GenericRetrofitService),
                RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
            ),
            StickerPickerRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            DefaultErrorMessageResolver()
        )
    }

    /**
     * Scoped to this fragment and built by the preview screen's factory; it turns a reply into
     * preview messages.
     */
    private val previewViewModel: DefaultReplyPreviewViewModel by viewModels { DefaultReplyPreviewFragment.viewModelFactory() }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        toolbar.setTitle(getString(R.string.default_reply_management_chatbot_blocks))
        // Does nothing until both a chatbot and a block are picked, because goToSettings returns
        // when pickedReply is null.
        toolbar.addRightButton { goToSettings() }.setText(R.string.default_reply_chatbot_selector_next)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDefaultReplyChatbotSelectorBinding.bind(view).also { binding = it }
        binding.spinnerChatbots.setHint(getString(R.string.default_reply_chatbot_selector_please_select_bot))
        binding.spinnerChatbotBlocks.setHintDisabled(getString(R.string.default_reply_chatbot_selector_please_select_chatbot_block))
        binding.spinnerChatbots.setSpinnerAppCompatTextViewOnclick { showChatbots() }
        binding.spinnerChatbotBlocks.setSpinnerAppCompatTextViewOnclick { showBlocks() }

        viewModel.chatbotListStateLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ChannelExceptionUiState.ShowProgress -> binding.progressBar.visibility = View.VISIBLE
                is ChannelExceptionUiState.DismissProgress -> binding.progressBar.visibility = View.GONE
                is ChannelExceptionUiState.Data -> {
                    // An empty chatbot list shows the no-data view.
                    binding.consNoData.visibility = if (state.item.isEmpty()) View.VISIBLE else View.GONE
                    // Editing starts from the saved reply's chatbot, once it is in the list.
                    if (viewModel.selectedElement == null) {
                        // This runs only while nothing is selected, so a list that arrives again
                        // does not overwrite the user's pick. If the saved chatbot id matches no
                        // listed chatbot, nothing is selected.
                        content?.chatbot?.let { saved -> state.item.firstOrNull { it.id == saved.chatbotId }?.let(viewModel::selectChatbot) }
                    }
                }
                is ChannelExceptionUiState.Error -> showError(state.throwable.message.orEmpty())
            }
        }
        viewModel.chatbotBlocksStateLive.observe(viewLifecycleOwner) { state ->
            if (state is UiResult.Data && viewModel.selectedBlock == null) {
                // This works like the chatbot case: the saved blockId is matched only while no
                // block is selected, and no match leaves the block unpicked.
                content?.chatbot?.let { saved -> state.item.firstOrNull { it.id == saved.blockId }?.let(viewModel::selectBlock) }
            } else if (state is UiResult.Error) {
                showError(state.throwable.message.orEmpty())
            }
        }
        viewModel.selectedElementStateLive.observe(viewLifecycleOwner) { state ->
            binding.spinnerChatbots.setText((state as? UiResult.Data)?.item?.name)
            // The block picker is clickable only while the selection state is Data, that is, while
            // a chatbot is chosen.
            binding.spinnerChatbotBlocks.setSpinnerClickable(state is UiResult.Data)
        }
        // The picked block is previewed as the customer will see it, through the preview's view model.
        val previewAdapter = ChatbotPreviewAdapter(previewType = PreviewType.Chatbot)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = previewAdapter
        // Only Data states reach the adapter; other preview states leave the shown rows in place.
        previewViewModel.messages.observe(viewLifecycleOwner) { if (it is UiResult.Data) previewAdapter.submitList(it.item) }
        viewModel.selectedBlockStateLive.observe(viewLifecycleOwner) { state ->
            val block = (state as? UiResult.Data)?.item
            // A cleared block (another chatbot was chosen) takes its name and preview off the page.
            binding.spinnerChatbotBlocks.setText(block?.name)
            if (block == null) {
                binding.spinnerChatbotBlocks.setHint(getString(R.string.default_reply_chatbot_selector_please_select_chatbot_block))
                previewAdapter.submitList(emptyList())
            } else {
                // The block is passed in from the state, not read again from the view model. With
                // no chatbot selected, pickedReply gives null and no preview is asked for.
                pickedReply(block)?.let { previewViewModel.getDefaultReplyMessages(it, requireContext()) }
            }
        }
        // This comes after every observer is attached, so the first progress and data states are
        // seen. It runs again each time the view is recreated.
        viewModel.loadChatbotList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view.
        binding = null
    }

    private fun showChatbots() {
        // The call returns silently until the chatbot list has loaded.
        val chatbots = viewModel.chatbotElements ?: return
        SelectionSearchDialog.newInstanceSimple(
            getString(R.string.default_reply_chatbot_selector_select_bot),
            ArrayList<SelectionElement>(chatbots),
            ArrayList<SelectionElement>(listOfNotNull(viewModel.selectedElement)),
            true,
            object : SelectionListener {
                override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
                    // An empty pick, or an item that is not a ChatbotElement, passes null to
                    // selectChatbot.
                    viewModel.selectChatbot(selectedItems.firstOrNull() as? ChatbotElement)
                }

                override fun onClear() {}
            }
        ).show(childFragmentManager, SelectionSearchDialog.TAG)
    }

    /** Blocks of the chosen chatbot only; nothing opens before a chatbot is chosen. */
    private fun showBlocks() {
        // Null until the chosen chatbot's blocks are in the view model, so a tap before then opens
        // nothing.
        val blocks = viewModel.chatbotBlocks ?: return
        val elements = blocks.map { ChatbotBlockSelectionMapper(it).toSelectionElement() }
        SelectionSearchDialog.newInstanceSimple(
            getString(R.string.default_reply_chatbot_selector_select_chatbot_block),
            ArrayList<SelectionElement>(elements),
            ArrayList<SelectionElement>(elements.filter { it.id == viewModel.selectedBlock?.id }),
            true,
            object : SelectionListener {
                override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
                    val id = (selectedItems.firstOrNull() as? ChatbotBlockSelectionElement)?.id
                    // The picked element is matched back to its ChatbotBlock by id; no match
                    // passes null.
                    viewModel.selectBlock(blocks.firstOrNull { it.id == id })
                }

                override fun onClear() {}
            }
        ).show(childFragmentManager, SelectionSearchDialog.TAG)
    }

    /** Needs both a chatbot and a block; the settings page saves the reply. */
    private fun goToSettings() {
        // With no chatbot or no block picked, the method returns and nothing opens.
        val reply = pickedReply() ?: return
        navigationHost?.commitFragment(
            DefaultReplySettingsFragment.newInstance(
                content = reply,
                type = if (type == TYPE.EDIT) DefaultReplySettingsFragment.TYPE.EDIT else DefaultReplySettingsFragment.TYPE.CREATE,
                isContentChanged = viewModel.isSelectionDifferent(type, content),
                settingsKeepValue = null
            ),
            "DefaultReplySettingsFragment"
        )
    }

    /** The saved reply with the picked chatbot and [block], null until both are picked. */
    private fun pickedReply(block: ChatbotBlock? = viewModel.selectedBlock): DefaultReplyContent? {
        val chatbot = viewModel.selectedElement ?: return null
        block ?: return null
        // The chatbotType is taken from the saved reply, so it is null when creating. Missing
        // chatbot ids and names become "".
        val picked = DefaultReplyContent.Chatbot(
            chatbotId = chatbot.id ?: "",
            blockId = block.id,
            chatbotType = content?.chatbot?.chatbotType,
            chatbotName = chatbot.name ?: "",
            blockName = block.name,
            deleted = false,
            messages = block.messages
        )
        // Editing copies the saved reply and keeps its other fields, switching it to the chatbot
        // type. Creating builds a new reply with an empty id, title and text and zero timestamps.
        return content?.copy(type = DefaultReplyContent.Type.chatbot, chatbot = picked)
            ?: DefaultReplyContent(
                id = "", title = "", content = "", target = null, targetRoles = emptyList(),
                targetLocationCodes = null, labels = null, createdAt = 0L, modifiedAt = 0L,
                images = emptyList(), videos = emptyList(), type = DefaultReplyContent.Type.chatbot, chatbot = picked
            )
    }

    private fun showError(message: String) {
        // Each error opens its own dialog, which shows the message text, empty when the throwable
        // has none.
        CustomAlertDialog.Builder(requireContext()).setMessage(message).create().show()
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_CONTENT = "defaultReplyContent"

        /** [defaultReplyContent] is the saved reply being edited, null when creating one. */
        @JvmStatic
        fun newInstance(type: TYPE, defaultReplyContent: DefaultReplyContent?) =
            DefaultReplyChatbotSelectorFragment().apply {
                // bundleOf stores the enum as a Serializable and the reply as a Parcelable; the
                // getters above read them back with the matching calls.
                arguments = bundleOf(ARG_TYPE to type, ARG_CONTENT to defaultReplyContent)
            }
    }
}
