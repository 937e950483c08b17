package co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.batch_processing_selector.CustomTagRepository
import co.jalmenix.jalmenix.chatting.default_reply.repository.DefaultReplyRepository
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetDefaultReplyLabelPickerBinding
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ContentUiState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that picks one label: it lists the default-reply labels or the custom tags
 * ([CallDataType]) that match the search text; a tap on one, or "add tag" with the typed text,
 * hands it to the listener and closes the sheet.
 */
class DefaultReplyLabelPickerFragment : BottomSheetDialogFragment() {

    /** Which labels the sheet lists. */
    enum class CallDataType { DefaultReply, CustomTag }

    companion object {
        private const val CALL_DATA_TYPE_KEY = "CALL_DATA_TYPE"

        fun newInstance(callDataType: CallDataType) = DefaultReplyLabelPickerFragment().apply {
            arguments = Bundle().apply { putString(CALL_DATA_TYPE_KEY, callDataType.name) }
        }
    }

    private var binding: FragmentBtmSheetDefaultReplyLabelPickerBinding? = null
    private var onLabelSelected: ((String) -> Unit)? = null

    // Custom tags come from the messaging server, default-reply labels from the console server.
    private val viewModel: IDefaultReplyLabelPickerViewModel by viewModels {
        val repository = when (CallDataType.valueOf(requireArguments().getString(CALL_DATA_TYPE_KEY)!!)) {
            CallDataType.CustomTag -> DefaultReplyLabelPickerCustomTagDomainRepository(
                CustomTagRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService))
            )
            CallDataType.DefaultReply -> DefaultReplyLabelPickerDomainRepository(
                DefaultReplyRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService))
            )
        }
        DefaultReplyLabelPickerViewModelFactory(repository, DefaultErrorMessageResolver())
    }

    fun setOnLabelSelectedListener(listener: (String) -> Unit) {
        onLabelSelected = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBtmSheetDefaultReplyLabelPickerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val adapter = DefaultReplyLabelAdapter()
        binding.recyclerLabels.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerLabels.adapter = adapter
        adapter.selectedLabel.observe(viewLifecycleOwner) { pick(it) }
        binding.buttonAddTag.setOnClickListener { viewModel.keyword?.let { pick(it) } }
        binding.editTextSearchDefaultReplyLabel.searchBarStateLiveData.observe(viewLifecycleOwner) { state ->
            val keyword = (state as? SearchBar.State.TextChange)?.text
            viewModel.updateKeyword(keyword)
            viewModel.getDefaultReplyLabels(keyword)
        }
        // "Add tag" is usable only while a keyword is typed.
        viewModel.actions.observe(viewLifecycleOwner) {
            binding.buttonAddTag.isEnabled = it is DefaultReplyLabelPickerAction.Enable
        }
        viewModel.labelsState.observe(viewLifecycleOwner) { state ->
            // A result may be the last state an observer gets, so every state but ShowProgress ends the spinner.
            binding.progressBar.visibility = if (state is ContentUiState.ShowProgress) View.VISIBLE else View.GONE
            when (state) {
                is ContentUiState.ShowProgress -> binding.progressBar.visibility = View.VISIBLE
                is ContentUiState.DismissProgress -> binding.progressBar.visibility = View.GONE
                is ContentUiState.Data -> {
                    binding.consLayoutNoResult.visibility = View.GONE
                    adapter.submitList(state.item.content.labels)
                }
                // Empty results and errors both show the no-result view.
                else -> {
                    binding.consLayoutNoResult.visibility = View.VISIBLE
                    adapter.submitList(emptyList())
                }
            }
        }
        viewModel.updateKeyword(null)
        viewModel.getDefaultReplyLabels(null)
    }

    private fun pick(label: String) {
        onLabelSelected?.invoke(label)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
