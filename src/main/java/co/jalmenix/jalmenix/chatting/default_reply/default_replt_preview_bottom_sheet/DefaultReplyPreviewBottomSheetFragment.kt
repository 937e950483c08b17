package co.jalmenix.jalmenix.chatting.default_reply.default_replt_preview_bottom_sheet

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerRepository
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetDefaultReplyPreviewBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.DefaultReplyPreviewViewModel
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.DefaultReplyPreviewViewModelFactory
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.ChatbotRepository
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.UiResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import preview.adapter.ChatbotPreviewAdapter

/**
 * The quick-edit sheet's preview: the edited saved reply (its text, images, videos and files, or a
 * chatbot reply's block) as the customer will see it, in a bottom sheet over the chat, built as
 * the mass-message preview (DefaultReplyPreviewFragment) builds its list.
 */
class DefaultReplyPreviewBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private const val CONTENT_KEY = "CHATBOT_DEFAULT_REPLY_OBJECT"

        fun newInstance(defaultReplyContent: DefaultReplyContent) = DefaultReplyPreviewBottomSheetFragment().apply {
            arguments = bundleOf(CONTENT_KEY to defaultReplyContent)
        }
    }

    private val viewModel: DefaultReplyPreviewViewModel by viewModels {
        DefaultReplyPreviewViewModelFactory(
            ChatbotRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService), RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            StickerPickerRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            DefaultErrorMessageResolver()
        )
    }

    private val content: DefaultReplyContent
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(CONTENT_KEY, DefaultReplyContent::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>(CONTENT_KEY) as DefaultReplyContent
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBtmSheetDefaultReplyPreviewBinding.inflate(inflater, container, false)
        val isChatbot = content.type == DefaultReplyContent.Type.chatbot
        val adapter = ChatbotPreviewAdapter(previewType = if (isChatbot) PreviewType.Chatbot else PreviewType.Normal)
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerview.adapter = adapter
        viewModel.messages.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = if (result is UiResult.ShowProgress) View.VISIBLE else View.GONE
            binding.consLayoutNoResult.visibility = if (result is UiResult.Empty) View.VISIBLE else View.GONE
            if (result is UiResult.Data) adapter.submitList(result.item)
        }
        viewModel.getDefaultReplyMessages(content, requireContext())
        return binding.root
    }
}
