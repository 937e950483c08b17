/*
 * The argument bundle goes to checkTagAndFetchTagIfNeeded at the end of onViewCreated. After that,
 * uniqueTagsLiveData drives the list of tag views, rebuilt in full on each emission. A tag is
 * added from the keyboard Done action or the icon, and removed by tapping its view; both send the
 * bundle's platform, channelId and userName. The two state streams share one progress bar.
 * RESULT_CLOSED is sent from onDestroy, so it comes when the fragment goes away, not when only its
 * view does.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import co.jalmenix.jalmenix.databinding.FragmentCustomerTagInformationEditorBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.RequestUiState
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.fragmentArgument

/**
 * Edits a customer's tags: typing a tag adds it, tapping a tag removes it. Each change goes to the
 * server first; the customer information screen reloads its contact when the editor closes.
 */
class CustomerTagInformationEditorFragment : BaseFragment() {

    /**
     * Set by newInstance and read for every add and remove call and for the first check.
     */
    private var bundle by fragmentArgument<TagInformationBundle>()

    /**
     * Null outside the view's lifetime; addTypedTag and showTags return early when it is gone.
     */
    private var binding: FragmentCustomerTagInformationEditorBinding? = null

    /**
     * Scoped to this fragment, so the tag list lives as long as the editor does.
     */
    private val viewModel: CustomerTagInformationEditorViewModel by viewModels(
        factoryProducer = CustomerTagInformationEditorViewModelProvider
    )

    companion object {
        const val TAG = "CustomerTagInformationEditorFragment"

        /** Fragment result sent when the editor closes. */
        const val RESULT_CLOSED = "CustomerTagInformationEditorFragment.closed"

        fun newInstance(bundle: TagInformationBundle) =
            CustomerTagInformationEditorFragment().apply { this.bundle = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCustomerTagInformationEditorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // The return value is true only for Done, so the listener consumes that action and leaves
        // other actions to the default handling.
        binding.editTextTagInformation.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) addTypedTag()
            actionId == EditorInfo.IME_ACTION_DONE
        }
        // The icon adds a tag in the same way as the Done key.
        binding.iconImage.setOnClickListener { addTypedTag() }

        viewModel.uniqueTagsLiveData.observe(viewLifecycleOwner) { tags -> showTags(tags) }
        // Data is ignored here because the tag list itself arrives through uniqueTagsLiveData.
        viewModel.actionState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ChannelExceptionUiState.ShowProgress -> binding.progressBar.isVisible = true
                is ChannelExceptionUiState.DismissProgress -> binding.progressBar.isVisible = false
                is ChannelExceptionUiState.Error -> onChannelError(state.throwable)
                else -> {}
            }
        }
        // Only progress is shown from this stream; its other states are ignored.
        viewModel.bundleEvent.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RequestUiState.ShowProgress -> binding.progressBar.isVisible = true
                is RequestUiState.DismissProgress -> binding.progressBar.isVisible = false
                else -> {}
            }
        }
        // The second argument is passed as null on first load.
        viewModel.checkTagAndFetchTagIfNeeded(bundle, null)
    }

    /** Adds the typed tag unless it is empty or already there, and clears the input. */
    private fun addTypedTag() {
        val binding = binding ?: return
        // Surrounding spaces are trimmed, so "  vip " is checked and sent as "vip".
        val tag = binding.editTextTagInformation.text?.toString()?.trim().orEmpty()
        // An empty or already present tag sends nothing, but the input is still cleared below.
        if (tag.isNotEmpty() && !viewModel.containsTag(tag)) {
            viewModel.addTag(tag, bundle.platform, bundle.channelId, bundle.userName)
        }
        binding.editTextTagInformation.setText("")
    }

    private fun showTags(tags: List<String>) {
        val binding = binding ?: return
        // An empty list shows the no-result view instead of tags.
        binding.consNoResult.isVisible = tags.isEmpty()
        // All old views are removed first, so each emission replaces the whole list.
        binding.flexboxTags.removeAllViews()
        tags.forEach { tag ->
            binding.flexboxTags.addView(TextView(requireContext()).apply {
                text = tag
                // Each view captures its own tag string, so a tap removes exactly that tag.
                setOnClickListener { viewModel.removeTag(tag, bundle.platform, bundle.channelId, bundle.userName) }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * An empty Bundle is sent because only the result key matters to the listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The information pages show the tags of the contact detail, so they reload it.
        parentFragmentManager.setFragmentResult(RESULT_CLOSED, Bundle())
    }
}
