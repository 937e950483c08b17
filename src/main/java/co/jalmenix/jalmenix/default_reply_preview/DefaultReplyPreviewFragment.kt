/*
 * Previews one saved reply read from the arguments and sends it back when confirmed. The view
 * model factory, argument reading and list binding live in the companion object and take the
 * fragment and views as parameters. When the view is created, showPreview binds the list, observes
 * the view model's messages and starts the load. The observer then switches the progress and empty
 * views and fills the adapter. The toolbar's send button returns the same content as a fragment
 * result and pops the back stack.
 */
package co.jalmenix.jalmenix.default_reply_preview

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerRepository
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyPreviewBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.DefaultReplyPreviewViewModel
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.DefaultReplyPreviewViewModelFactory
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.ChatbotRepository
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.fragmentViewBinding
import preview.adapter.ChatbotPreviewAdapter

/**
 * Shows a mass message before it is sent, as the customers will see it: the draft's images,
 * videos, files and text, or a chatbot reply's block. Its send button answers the opener with
 * DEFAULT_REPLY_RESULT (whether it is a chatbot reply, and the content) and goes back.
 */
class DefaultReplyPreviewFragment : BaseFragment(R.layout.fragment_default_reply_preview) {

    /**
     * CONTENT_KEY names the content both in this page's arguments and in the result it sends back,
     * so the opener reads it under the same key.
     */
    companion object {
        const val RESULT_KEY = "DEFAULT_REPLY_RESULT"
        const val IS_CHATBOT_KEY = "IS_CHATBOT_DEFAULT_REPLY"
        const val CONTENT_KEY = "CHATBOT_DEFAULT_REPLY_OBJECT"

        /** The preview's view model over the chatbot and sticker repositories of the console API. */
        fun viewModelFactory() = DefaultReplyPreviewViewModelFactory(
            ChatbotRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService), RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            StickerPickerRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            DefaultErrorMessageResolver()
        )

        /** The content handed over under CONTENT_KEY. */
        fun contentOf(arguments: Bundle): DefaultReplyContent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The !! throws if nothing is stored under CONTENT_KEY; newInstance always stores it.
            arguments.getParcelable(CONTENT_KEY, DefaultReplyContent::class.java)!!
        } else {
            // Below API 33 the untyped getParcelable is cast instead; a missing value fails that
            // cast to the non-null type.
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(CONTENT_KEY) as DefaultReplyContent
        }

        /** Loads [content]'s messages into [list] as the customer will see them, with the progress and no-result views. */
        fun showPreview(fragment: Fragment, viewModel: DefaultReplyPreviewViewModel, content: DefaultReplyContent, list: RecyclerView, progress: View, noResult: View) {
            // Chatbot content gets PreviewType.Chatbot and any other type gets PreviewType.Normal,
            // which sets how the adapter draws the rows.
            val isChatbot = content.type == DefaultReplyContent.Type.chatbot
            val adapter = ChatbotPreviewAdapter(previewType = if (isChatbot) PreviewType.Chatbot else PreviewType.Normal)
            list.layoutManager = LinearLayoutManager(fragment.requireContext())
            list.adapter = adapter
            // viewLifecycleOwner only exists while the fragment has a view, so this must be called
            // from onViewCreated or later; the observer stops with the view.
            viewModel.messages.observe(fragment.viewLifecycleOwner) { result ->
                progress.visibility = if (result is UiResult.ShowProgress) View.VISIBLE else View.GONE
                noResult.visibility = if (result is UiResult.Empty) View.VISIBLE else View.GONE
                if (result is UiResult.Data) adapter.submitList(result.item)
            }
            // The load starts after the observer is attached, and its results arrive through
            // messages.
            viewModel.getDefaultReplyMessages(content, fragment.requireContext())
        }

        fun newInstance(defaultReplyContent: DefaultReplyContent) = DefaultReplyPreviewFragment().apply {
            arguments = bundleOf(CONTENT_KEY to defaultReplyContent)
        }
    }

    private val binding by fragmentViewBinding(FragmentDefaultReplyPreviewBinding::bind)

    /**
     * viewModels keeps one view model per fragment, so the factory and its API clients are built
     * only when no instance exists yet.
     */
    private val viewModel: DefaultReplyPreviewViewModel by viewModels { viewModelFactory() }

    /**
     * Read from the arguments again on every access instead of being stored in a field.
     */
    private val content: DefaultReplyContent
        get() = contentOf(requireArguments())

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        toolbar.setTitle(getString(R.string.batch_send_message_preview_title))
        toolbar.addLeftButton(::onSendClick).text = getString(R.string.send_button)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPreview(this, viewModel, content, binding.recyclerView, binding.progressBar, binding.noResultLayout)
    }

    private fun onSendClick(view: View) {
        // The chatbot flag is worked out again from the content's type, and the content goes back
        // unchanged under CONTENT_KEY.
        setFragmentResult(RESULT_KEY, bundleOf(IS_CHATBOT_KEY to (content.type == DefaultReplyContent.Type.chatbot), CONTENT_KEY to content))
        parentFragmentManager.popBackStack()
    }
}
