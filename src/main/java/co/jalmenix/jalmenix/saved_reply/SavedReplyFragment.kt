/*
 * Shows a read-only preview of a saved or mass-message reply. The fragment reads a
 * SavedReplyContent from its arguments, sets up the toolbar by preview type, and picks the visible
 * bottom detail groups by content type. The preview cards come from SavedReplyViewModel through
 * uiState and are handed to ChatbotPreviewAdapter. The message text and the expanded/collapsed
 * detail state arrive as flows collected while the view exists, and each detailState emission
 * drives updateDetailedVisibility. In send mode the toolbar's button posts a fragment result under
 * BUNDLE_KEY that the host can read to continue.
 */
package co.jalmenix.jalmenix.saved_reply

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import preview.adapter.ChatbotPreviewAdapter
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.FragmentSavedReplyBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.domain.ChatbotType
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.extensions.withBounds
import co.jalmenix.jalmenix.util.fragmentViewBinding
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerRepository
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.ChatbotRepository
import app.recyclerview.PaddingItemDecoration
import kotlinx.coroutines.launch
import app.bootstrap.ToolbarView

/**
 * The layout resource goes to BaseFragment, and the binding below binds to the view inflated from
 * it.
 */
class SavedReplyFragment : BaseFragment(R.layout.fragment_saved_reply) {

    companion object {
        const val ITEM_LIMIT = 5
        const val TAG = "SavedReplyFragment"

        /**
         * Request key of the fragment result posted by onSendClick. PREVIEW_NEXT_RESULT_KEY is the
         * boolean stored inside it, and it is always true.
         */
        const val BUNDLE_KEY = "SAVED_REPLY_FRAGMENT_BUNDLE"
        const val PREVIEW_NEXT_RESULT_KEY = "PREVIEW_NEXT_RESULT"
        /**
         * Argument key written by newInstance and read back in onAttach.
         */
        const val SAVED_REPLY_DATA_KEY = "SavedReplyFragmentData"
        /**
         * Fallback used directly as a pixel padding in onViewCreated when no context is available.
         */
        private const val DEFAULT_PADDING_DP = 8

        /**
         * Stores the content as a Parcelable argument so it is restored with the fragment, and
         * onAttach copies it into content.
         */
        fun newInstance(savedReplyContent: SavedReplyContent): SavedReplyFragment {
            return SavedReplyFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(SAVED_REPLY_DATA_KEY, savedReplyContent)
                }
            }
        }
    }

    private val binding by fragmentViewBinding(FragmentSavedReplyBinding::bind)

    /**
     * The factory builds its repositories from new Retrofit API instances. ChatbotRepository needs
     * two of them, and the sticker repository reuses the console API type.
     */
    private val viewModel by viewModels<SavedReplyViewModel>(factoryProducer = {
        SavedReplyViewModelFactory(
            ChatbotRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService), RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            StickerPickerRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            DefaultErrorMessageResolver()
        )
    })

    /**
     * Default used when the arguments are missing or hold no SavedReplyContent: an error-history
     * preview of Regular content with an empty list as its third argument.
     */
    private var content: SavedReplyContent =
        (SavedReplyContent(
            previewType = SavedReplyContent.PreviewType.MassMsgHistoryErrorPreview,
            contentType = SavedReplyContent.ContentType.Regular,
            ArrayList(),
        ))

    /**
     * Holds the parent collection job started in initCollect so onDestroyView can cancel it.
     */
    private val collectJobs = CompositeCoroutinesJob()

    /**
     * Created only when null, so the same adapter and its submitted list are reused when the view
     * is recreated.
     */
    private var previewAdapter: ChatbotPreviewAdapter? = null
    /**
     * Keeps the send button added to the toolbar in send mode and is cleared in onDestroyView.
     */
    private var previewView: TextView? = null

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            // API 33 and newer use the typed getParcelable. Older versions read an untyped
            // Parcelable and safe-cast it, so a value of another type becomes null.
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(SAVED_REPLY_DATA_KEY, SavedReplyContent::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(SAVED_REPLY_DATA_KEY) as? SavedReplyContent
            }
            // A null result leaves the default content in place.
            data?.let { content = it }
        }
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        // The toolbar is reset to an empty, collapsed state first, so each preview type adds only
        // what it needs.
        toolbar.setTitle("")
        toolbar.collapse()
        channel?.dismissAll()
        when (content.previewType) {
            // Send preview: expands the toolbar, sets the batch-send title and adds a left button
            // labelled with the send text that calls onSendClick.
            SavedReplyContent.PreviewType.SendMassMsgPreview -> {
                toolbar.expand()
                toolbar.setTitle(requireContext().getString(R.string.batch_send_message_preview_title))
                previewView = toolbar.addLeftButton(::onSendClick)?.also { btn ->
                    btn.text = getString(R.string.send_button)
                }
            }

            // History preview: null title, subtitle or channel are shown as empty strings, while
            // time is passed as it is.
            SavedReplyContent.PreviewType.MassMsgHistoryPreview -> toolbar.showDetails(
                content.history.title.orEmpty(),
                content.history.subtitle.orEmpty(),
                content.history.channel.orEmpty(),
                content.history.time,
            )

            SavedReplyContent.PreviewType.MassMsgHistoryErrorPreview -> {
                toolbar.showDetails(
                    content.history.title.orEmpty(),
                    content.history.subtitle.orEmpty(),
                    content.history.channel.orEmpty(),
                    content.history.time,
                )

                // Error preview also adds a red chip with the failure count. Its click handler
                // does nothing, so the chip only displays the count.
                val errorChip = toolbar.addFilterButton(::onNoopClick)
                errorChip.setPadding(
                    errorChip.context.resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
                    errorChip.context.resources.getDimensionPixelOffset(R.dimen.dimen_4dp),
                    errorChip.context.resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
                    errorChip.context.resources.getDimensionPixelOffset(R.dimen.dimen_4dp)
                )
                // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX
                // to avoid scaling twice.
                errorChip.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorChip.resources.getDimension(R.dimen.text_size_12sp))
                // The count goes into fail_count as a string; a failCount of 3 is passed as "3".
                errorChip.text = errorChip.context?.getString(R.string.fail_count, content.history.failCount.toString())
                errorChip.setTextColor(ResourcesCompat.getColor(errorChip.context.resources, R.color.red_c90024, null))
                errorChip.background = ResourcesCompat.getDrawable(errorChip.context.resources, R.drawable.bg_red_corner_240, null)
            }
        }
    }

    /**
     * Applies a line limit only to the TextView referenced at index 2 of the first Group,
     * so collapsing only happens for that TextView.
     *
     * @param index the index of the Group being processed (0-based)
     * @param container the root container that holds the referenced views (usually ConstraintLayout)
     * @param group the Group whose referencedIds includes the TextView at position 2
     * @param expand true to remove the line limit and expand text, false to collapse to 1 line
     */
    private fun applyLineLimit(index: Int, container: ViewGroup, group: Group?, expand: Boolean) {
        if (index == 0 && group != null) {
            val ref = group.referencedIds
            if (ref.size > 2) {
                (container.findViewById<View>(ref[2]) as? TextView)?.apply {
                    if (expand) {
                        maxLines = Int.MAX_VALUE
                        ellipsize = null
                    } else {
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }
                }
            }
        }
    }

    /**
     * Sets the first state of the failure-code button. updateDetailedVisibility later overrides it
     * through updateErrorButtonVisibility each time detailState emits.
     */
    private fun bindErrorButton() {
        if (hasFailures()) {
            binding.checkFailureCodeTextView.visibility = View.VISIBLE
            binding.checkFailureCodeTextView.setOnClickListener(::onErrorClick)
        } else {
            binding.checkFailureCodeTextView.visibility = View.GONE
        }
    }

    private fun hasFailures() = content.history.failCount > 0

    /**
     * With any failure the unsubscribe field shows "-" whatever isUnsubscribed holds. For example,
     * failCount 2 gives "-", while failCount 0 with isUnsubscribed true gives the yes string. The
     * group id is returned so callers can put it in their visible list.
     */
    private fun bindStatusText(): Int {
        binding.unsubscribeContentTextView.text = if (content.history.failCount > 0) "-" else {
            if (content.history.isUnsubscribed) getString(R.string.yes_button) else getString(R.string.no_button)
        }
        return binding.unsubscribeGroup.id
    }

    /**
     * Regular content hides the template, phone and bot groups and lists the unsubscribe and note
     * groups as visible.
     */
    private fun buildRegularIds(): List<Int> {
        binding.templateGroup.visibility = View.GONE
        binding.phoneGroup.visibility = View.GONE
        binding.botGroup.visibility = View.GONE
        return listOf(
            bindStatusText(),
            binding.noteGroup.id
        )
    }

    /**
     * Template content fills the template and phone texts, hides the note and bot groups, and
     * lists the template, unsubscribe and phone groups.
     */
    private fun buildTemplateIds(): List<Int> {
        binding.templateContentTextView.text = content.templateContent
        val statusIds = bindStatusText()
        binding.phoneContentTextView.text = content.history.phone
        binding.noteGroup.visibility = View.GONE
        binding.botGroup.visibility = View.GONE
        return listOf(
            binding.templateGroup.id,
            statusIds,
            binding.phoneGroup.id
        )
    }

    /**
     * noteGroup is hidden here and left out of the returned list, so updateDetailedVisibility
     * keeps it hidden once the detail state is collected.
     */
    private fun buildBotIds(): List<Int> {
        // Shows the bot and its flow joined by " > "; botName "Sales" with templateName "Welcome"
        // gives "Sales > Welcome".
        val botFlowText = "${content.botName} > ${content.templateName}"
        binding.botContentTextView.text = botFlowText
        binding.templateGroup.visibility = View.GONE
        binding.phoneGroup.visibility = View.GONE
        binding.noteGroup.visibility = View.GONE
        val statusIds = bindStatusText()
        return listOf(
            binding.botGroup.id,
            statusIds
        )
    }

    /**
     * Runs each time the fragment starts, so the channel's input is cleared and its chatting view
     * detached whenever this preview becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        channel?.apply {
            clearInput()
            detachChattingView()
        }
    }

    /**
     * One parent coroutine on the view lifecycle scope runs two child collectors, so both flows
     * are collected at the same time and stop together when that scope ends or collectJobs is
     * cancelled.
     */
    private fun initCollect(allBottomViewGroupList: ArrayList<Int>) {
        collectJobs.add(viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.message.collect { binding.messageTextView.text = it }
            }
            launch {
                // Each emission carries the expanded flag and the ids the view model holds as
                // visible, set through setVisibleIds.
                viewModel.detailState.collect { (isExpanded, visibleIds) ->
                    updateDetailedVisibility(isExpanded, visibleIds, allBottomViewGroupList)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 8dp dimension is read in pixels and truncated by toInt; without a context the
        // fallback value is used as is.
        val padding = context?.resources?.getDimension(R.dimen.dimen_8dp)?.toInt() ?: DEFAULT_PADDING_DP
        val itemDecoration = PaddingItemDecoration(0, padding, 0, padding)
        // Collection starts before setVisibleIds is called below. The list order matters: botGroup
        // sits at index 0, the only index applyLineLimit acts on.
        initCollect(arrayListOf(binding.botGroup.id, binding.templateGroup.id, binding.phoneGroup.id, binding.unsubscribeGroup.id, binding.noteGroup.id))

        // The message text is hidden by default. It is shown only for Regular or Bot content in
        // send mode, where the bottom layout is hidden instead, and Template content never shows
        // it.
        binding.messageTextView.visibility = View.GONE
        val visibleIds = when (content.contentType) {
            SavedReplyContent.ContentType.Template -> buildTemplateIds()

            SavedReplyContent.ContentType.Regular -> {
                if (content.previewType == SavedReplyContent.PreviewType.SendMassMsgPreview) {
                    binding.messageTextView.visibility = View.VISIBLE
                    binding.bottomLayout.visibility = View.GONE
                }
                buildRegularIds()
            }

            SavedReplyContent.ContentType.Bot -> {
                if (content.previewType == SavedReplyContent.PreviewType.SendMassMsgPreview) {
                    binding.messageTextView.visibility = View.VISIBLE
                    binding.bottomLayout.visibility = View.GONE
                }
                buildBotIds()
            }
        }
        // Chatbot preview needs both chatbotId and chatbotType. A WhatsApp type code is passed
        // only when the channel is exactly "whatsapp". For example, both ids set with channel
        // "line" gives a Chatbot preview with a null chatbot type.
        if (previewAdapter == null) {
            val previewType = if (content.chatbotId == null || content.chatbotType == null)
                PreviewType.Normal
            else
                PreviewType.Chatbot
            val chatbotType =
                if (previewType != PreviewType.Chatbot || content.history.channel != "whatsapp") null else ChatbotType.WhatsApp.code
            val adapter = ChatbotPreviewAdapter(previewType = previewType, chatbotType = chatbotType)
            previewAdapter = adapter
        }
        binding.recycler.adapter = previewAdapter
        // The view model gets the content before the visible ids. The groups themselves change
        // only when detailState emits.
        viewModel.bindContent(content, requireContext())
        bindErrorButton()
        viewModel.setVisibleIds(visibleIds)
        // Runs on each newly created view, so every recycler gets one decoration adding the 8dp
        // padding above and below each item.
        binding.recycler.addItemDecoration(itemDecoration)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.detailedInformationTextView.setOnClickListener(::onRefreshClick)
        // The listener pads the list's end by the bottom layout's height once that layout is
        // measured.
        binding.bottomLayout.addOnLayoutChangeListener(layoutChangeListener)

        // loadPreview runs only when the hint drawable resolves; the 30 by 30 bounds are set on
        // that drawable first.
        context?.let { ctx ->
            ContextCompat.getDrawable(ctx, R.drawable.ic_hint_circle_blue_i)?.let { drawable ->
                drawable.setBounds(0, 0, 30, 30)
                viewModel.loadPreview(content)
            }
        }

        // Every state except ShowProgress hides the progress bar. Data also submits the cards and
        // shows the no-result layout and its text when the list is empty.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is UiResult.DismissProgress -> {
                    binding.progressBar.visibility = View.GONE
                }

                is UiResult.Error -> {
                    binding.progressBar.visibility = View.GONE
                }

                is UiResult.Data -> {
                    binding.progressBar.visibility = View.GONE
                    previewAdapter?.submitList(uiState.item)
                    binding.consLayoutNoResult.visibility = if (uiState.item.isEmpty()) View.VISIBLE else View.GONE
                    binding.textViewNoData.text = getString(R.string.default_reply_no_cards_in_the_block)
                }

                is UiResult.Empty -> {
                    binding.progressBar.visibility = View.GONE
                }

                is UiResult.ShowProgress -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Posts true under PREVIEW_NEXT_RESULT_KEY to the BUNDLE_KEY listener, then clears the
     * channel's selection.
     */
    private fun onSendClick(it: View) {
        val bundle = Bundle().apply { putBoolean(PREVIEW_NEXT_RESULT_KEY, true) }
        setFragmentResult(BUNDLE_KEY, bundle)
        channel?.clearSelection()
    }

    private fun onRefreshClick(it: View) {
        viewModel.refresh()
    }

    /**
     * With no contents nothing happens. Otherwise the dialog shows the first non-empty error, or
     * "Unknown Error" when every item's error is empty.
     */
    private fun onErrorClick(it: View) {
        if (content.contents.isNotEmpty()) {
            val first =
                content.contents.firstOrNull { it.error.isNotEmpty() }?.error
            showErrorDialog(first ?: "Unknown Error")
        }
    }

    /**
     * Click target for the failure-count chip, which has no action.
     */
    private fun onNoopClick(it: View) {

    }

    /**
     * The text is selectable so the error can be copied, and it has 16dp padding on every side
     * inside the dialog.
     */
    private fun showErrorDialog(errorMessage: String) {
        val builder = AlertDialog.Builder(requireContext())
        val textView = AppCompatTextView(requireContext())
        textView.text = errorMessage
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_13sp))
        val padding = resources.getDimensionPixelOffset(R.dimen.dimen_16dp)
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextIsSelectable(true)
        builder.setView(textView)
        builder.setPositiveButton(getString(R.string.dialog_refer_url_btn_close), ::onDialogCloseClick)
        builder.create()
        builder.show()
    }

    /**
     * AlertDialog's button closes the dialog itself, so this handler has nothing further to do.
     */
    private fun onDialogCloseClick(dialog: DialogInterface?, which: Int) {

    }

    /**
     * Expanded shows the down arrow and allows the failure button; collapsed shows the up arrow
     * and hides it. Then each known group is shown only if it is in visibleIds. For Bot content
     * the ids are botGroup and unsubscribeGroup: index 0 (botGroup) is shown with its line limit
     * applied, template and phone are hidden, unsubscribe is shown and note is hidden.
     */
    private fun updateDetailedVisibility(isExpanded: Boolean, visibleIds: List<Int>, allBottomViewGroupList: List<Int>) {
        if (isExpanded) {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down_has_padding_svg)
            val drawableBefore = tintBottomIcon(drawable)
            binding.detailedInformationTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBefore, null)
            updateErrorButtonVisibility(show = true)
        } else {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_up_has_padding_svg)
            drawable?.setTint(ContextCompat.getColor(requireContext(), R.color.gray_808080))
            val drawableBefore = tintBottomIcon(drawable)
            binding.detailedInformationTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBefore, null)
            updateErrorButtonVisibility(show = false)
        }
        allBottomViewGroupList.forEachIndexed { index, viewId ->
            val groupView = binding.detailedInformationLayout.findViewById<View>(viewId)
            val group = groupView as? Group
            if (visibleIds.contains(viewId)) {
                applyLineLimit(index, binding.detailedInformationLayout, group, isExpanded)
                groupView.visibility = View.VISIBLE
            } else {
                groupView.visibility = View.GONE
            }
        }
    }

    /**
     * The button appears only when both the details are expanded and failCount is above zero.
     */
    private fun updateErrorButtonVisibility(show: Boolean) {
        if (!show || !hasFailures()) {
            binding.checkFailureCodeTextView.visibility = View.GONE
        } else {
            binding.checkFailureCodeTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Tints the arrow gray and gives it bounds 16dp square, moved right by 4dp: left is 4dp, right
     * is 20dp, top is 0 and bottom is 16dp. The same drawable instance is returned, or null when
     * none was passed.
     */
    private fun tintBottomIcon(bottomSvg: Drawable?): Drawable? {
        val paddingStart = resources.getDimensionPixelSize(R.dimen.dimen_4dp)
        val sizePx = resources.getDimensionPixelSize(R.dimen.dimen_16dp)

        bottomSvg?.apply {
            setTint(ContextCompat.getColor(requireContext(), R.color.gray_808080))
        }
        bottomSvg?.withBounds(
            paddingStart,
            0,
            sizePx + paddingStart,
            sizePx
        )
        return bottomSvg
    }

    /**
     * Removes itself on the first layout, so it runs once for each time it is added. It sets the
     * recycler's bottom padding to the bottom layout's height plus 8dp; a height of 120px with 8dp
     * at 24px gives 144px.
     */
    val layoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v?.removeOnLayoutChangeListener(this)
            val height = bottom - top
            binding.recycler.setPadding(
                binding.recycler.paddingLeft,
                binding.recycler.paddingTop,
                binding.recycler.paddingRight,
                height + resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
            )
        }
    }

    /**
     * Cancels the flow collectors tied to this view and drops the toolbar button reference, while
     * previewAdapter is kept for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        previewView = null
        collectJobs.cancel()
    }
}
