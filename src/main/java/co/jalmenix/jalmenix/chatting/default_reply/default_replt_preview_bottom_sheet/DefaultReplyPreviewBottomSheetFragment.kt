package co.jalmenix.jalmenix.chatting.default_reply.default_replt_preview_bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetDefaultReplyPreviewBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.DefaultReplyPreviewViewModel
import co.jalmenix.jalmenix.default_reply_preview.DefaultReplyPreviewFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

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

    private val viewModel: DefaultReplyPreviewViewModel by viewModels { DefaultReplyPreviewFragment.viewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBtmSheetDefaultReplyPreviewBinding.inflate(inflater, container, false)
        DefaultReplyPreviewFragment.showPreview(this, viewModel, DefaultReplyPreviewFragment.contentOf(requireArguments()),
            binding.recyclerview, binding.progressBar, binding.consLayoutNoResult)
        return binding.root
    }
}
