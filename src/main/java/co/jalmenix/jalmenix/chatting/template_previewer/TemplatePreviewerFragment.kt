package co.jalmenix.jalmenix.chatting.template_previewer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.data.bean.ChatRoom
import co.jalmenix.jalmenix.data.bean.MessageGroup
import co.jalmenix.jalmenix.data.bean.MessageItem
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetTemplatePreviewerBinding
import co.jalmenix.jalmenix.util.TemplateMessageHelper
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.quameren.HttpClientFactory
import quarovik.domain.QuaroVikRequestBuilderImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * Bottom sheet previewing a WhatsApp template before it is sent: header (text, image, video or
 * document), body, footer and buttons. In a chat ([FormViewStatus.Chatting]) the template goes to
 * the open case through the presenter; for a mass message ([FormViewStatus.Mass]) it is sent to the
 * selected customers through [TemplatePreviewerViewModel]. Editing a component opens the template
 * editor; a media header is replaced by uploading a picked file.
 */
class TemplatePreviewerFragment : BottomSheetDialogFragment(),
    TemplatePreviewerContract.TemplatePreviewerView {

    /** Where the previewed template goes: the open chat or a mass message. */
    enum class FormViewStatus { Chatting, Mass }

    companion object {
        const val FORM_VIEW_STATUS_KEY = "formViewStatus"

        /** Result key told when a mass template send succeeds; the batch selector shows its success dialog. */
        const val MASS_SENT_KEY = "TEMPLATE_MASS_SENT"

        /** Upload types reported back through updateProgress (the presenter uses 2 for documents). */
        const val UPLOAD_IMAGE = 1
        const val UPLOAD_DOCUMENT = 2
        const val UPLOAD_VIDEO = 3

        @JvmStatic
        fun newInstance(formViewStatus: FormViewStatus): TemplatePreviewerFragment =
            TemplatePreviewerFragment().apply {
                // The enum travels by name, as TemplateSelectorFragment passes it.
                arguments = Bundle().apply { putString(FORM_VIEW_STATUS_KEY, formViewStatus.name) }
            }
    }

    var presenter: TemplatePreviewerContract.TemplatePreviewerPresenter? = null

    private var binding: FragmentBtmSheetTemplatePreviewerBinding? = null
    private var adapter: TemplatePreviewerAdapter? = null
    private var template: ChatRoom? = null
    private var filterState: MassMessagesUiSelectFilterState? = null

    private val formViewStatus: FormViewStatus
        get() = arguments?.getString(FORM_VIEW_STATUS_KEY)?.let { enumValueOf<FormViewStatus>(it) }
            ?: FormViewStatus.Chatting

    private val viewModel: TemplatePreviewerViewModel by viewModels {
        TemplatePreviewerViewModelFactory(
            TemplatePreviewerRepository(
                Retrofit.Builder()
                    .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
                    .client(HttpClientFactory.createCookieClient(60L))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(OminchatApi::class.java),
                QuaroVikRequestBuilderImpl()
            )
        )
    }

    /** The header format whose file is being picked (IMAGE, VIDEO or DOCUMENT). */
    private var pickingFormat: String = ""

    private val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { uploadPicked(it) }
    }

    override fun accept(value: TemplatePreviewerContract.TemplatePreviewerPresenter) {
        presenter = value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBtmSheetTemplatePreviewerBinding.inflate(inflater, container, false)
        this.binding = binding
        adapter = presenter?.let { TemplatePreviewerAdapter(it) }
        binding.buttonsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.buttonsRecycler.adapter = adapter
        binding.backImage.setOnClickListener { dismiss() }
        binding.sendText.setOnClickListener { send() }
        viewModel.sendState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ChannelExceptionUiState.ShowProgress -> binding.loadingTemplatesProgress.visibility = View.VISIBLE
                is ChannelExceptionUiState.DismissProgress -> binding.loadingTemplatesProgress.visibility = View.GONE
                is ChannelExceptionUiState.Data -> {
                    parentFragmentManager.setFragmentResult(MASS_SENT_KEY, Bundle())
                    dismiss()
                }
                is ChannelExceptionUiState.Error -> Toast.makeText(requireContext(), R.string.failed_send_template_message, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        }
        render()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun showPreview(state: MassMessagesUiSelectFilterState, data: ChatRoom) {
        filterState = state
        template = data
        render()
    }

    /**
     * An edited component comes back from the template editor and replaces its own in the preview;
     * the template still misses a value while any parameter is empty.
     */
    override fun showTemplate(messageGroup: MessageGroup) {
        val groups = template?.groups ?: return
        if (messageGroup is MessageItem) {
            // A button carries the row index the adapter stored on it.
            val buttons = groups.firstOrNull { it.type == "BUTTONS" }?.items ?: return
            if (messageGroup.position in buttons.indices) buttons[messageGroup.position] = messageGroup
        } else {
            val index = groups.indexOfFirst { it.type == messageGroup.type }
            if (index >= 0) groups[index] = messageGroup
        }
        template?.hasMissingValue = groups.any { group -> group.tags.any { it.isEmpty() } }
        render()
    }

    /** An uploaded header file: its link (and a document's name) fill the header parameter. */
    override fun showUploadResult(result: ChatMessage) {
        val header = template?.groups?.firstOrNull { it.type == "HEADER" } ?: return
        header.footer = result.mediaUrl ?: result.imageUrl ?: ""
        if (header.format == "DOCUMENT") header.summary = result.fileName ?: header.summary
        header.isPinned = header.footer.isNotEmpty()
        render()
    }

    override fun updateProgress(msgType: Int, uploading: Boolean, progress: Float) {
        val binding = binding ?: return
        val bar = if (msgType == UPLOAD_DOCUMENT) binding.documentUploadProgress else binding.mediaUploadProgress
        bar.visibility = if (uploading) View.VISIBLE else View.GONE
        bar.setProgress(progress)
    }

    private fun render() {
        val binding = binding ?: return
        val template = template ?: return
        binding.titleText.text = template.displayName.ifEmpty { template.name }
        val header = template.groups.firstOrNull { it.type == "HEADER" }
        val body = template.groups.firstOrNull { it.type == "BODY" }
        val footer = template.groups.firstOrNull { it.type == "FOOTER" }
        val buttons = template.groups.firstOrNull { it.type == "BUTTONS" }

        binding.headerLayout.visibility = if (header != null) View.VISIBLE else View.GONE
        binding.headerText.visibility = if (header?.format == "TEXT") View.VISIBLE else View.GONE
        binding.headerImageLayout.visibility =
            if (header?.format == "IMAGE" || header?.format == "VIDEO") View.VISIBLE else View.GONE
        binding.headerDocumentLayout.visibility = if (header?.format == "DOCUMENT") View.VISIBLE else View.GONE
        if (header != null) {
            when (header.format) {
                "TEXT" -> binding.headerText.text = TemplateMessageHelper.fillAndHighlight(header.text, header.tags)
                "DOCUMENT" -> binding.documentNameText.text = header.summary
                else -> if (header.footer.isNotEmpty()) Glide.with(binding.headerImage).load(header.footer).into(binding.headerImage)
            }
            binding.headerEditButton.setOnClickListener { editHeader(header) }
        }

        binding.bodyLayout.visibility = if (body != null) View.VISIBLE else View.GONE
        body?.let { group ->
            binding.bodyText.text = TemplateMessageHelper.fillAndHighlight(group.text, group.tags)
            binding.bodyEditButton.setOnClickListener { presenter?.openTemplateEditor(group) }
        }

        binding.footerLayout.visibility = if (footer != null) View.VISIBLE else View.GONE
        footer?.let { group ->
            binding.footerText.text = group.text
            binding.footerEditButton.setOnClickListener { presenter?.openTemplateEditor(group) }
        }

        binding.buttonsLayout.visibility = if (buttons != null && buttons.items.isNotEmpty()) View.VISIBLE else View.GONE
        adapter?.setItems(buttons?.items ?: ArrayList())
        binding.sendText.isEnabled = !template.hasMissingValue
    }

    /** A text header is edited like the body; a media header is replaced by a picked file. */
    private fun editHeader(header: MessageGroup) {
        when (header.format) {
            "TEXT" -> presenter?.openTemplateEditor(header)
            else -> {
                pickingFormat = header.format
                filePicker.launch(
                    when (header.format) {
                        "IMAGE" -> "image/*"
                        "VIDEO" -> "video/*"
                        else -> "*/*"
                    }
                )
            }
        }
    }

    /** Copies the picked content into the cache and uploads it as the template's header. */
    private fun uploadPicked(uri: Uri) {
        val context = context ?: return
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "template_header"
        val file = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return
        when (pickingFormat) {
            "DOCUMENT" -> presenter?.uploadFile(file)
            "VIDEO" -> presenter?.uploadTemplateFile(file, UPLOAD_VIDEO, name)
            else -> presenter?.uploadTemplateFile(file, UPLOAD_IMAGE, name)
        }
    }

    private fun send() {
        val template = template ?: return
        when (formViewStatus) {
            FormViewStatus.Chatting -> {
                presenter?.sendTemplate(template)
                dismiss()
            }
            FormViewStatus.Mass -> filterState?.let {
                viewModel.sendTemplate(templateMessage = template, massMessagesUiSelectFilterState = it)
            }
        }
    }
}
