package co.jalmenix.jalmenix.default_reply_management.labels

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.GetDefaultReplyLabelsElement
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyLabelsSelectorBinding
import co.jalmenix.jalmenix.util.BaseFragment
import com.google.android.material.chip.Chip

/**
 * Picks labels to filter the saved replies by: every label is a checkable chip, the search bar
 * narrows the chips by text, and the filter button hands the checked labels back to the list
 * (fragment result DEFAULT_REPLY_LABELS_ELECTOR_FRAGMENT_BUNDLE) and closes.
 */
class DefaultReplyLabelSelectorFragment : BaseFragment(R.layout.fragment_default_reply_labels_selector) {

    private var labels: List<String> = emptyList()
    private val checked = LinkedHashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        labels = requireArguments().getStringArrayList(LABELS_KEY) ?: emptyList()
        checked.addAll(requireArguments().getStringArrayList(SELECTED_KEY) ?: emptyList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDefaultReplyLabelsSelectorBinding.bind(view)
        showChips(binding, "")
        binding.searchBar.searchBarStateLiveData.observe(viewLifecycleOwner) { state ->
            showChips(binding, if (state is SearchBar.State.TextChange) state.text else "")
        }
        binding.filterButton.setOnClickListener {
            // Kept in the order the server lists the labels.
            val result = ArrayList(labels.filter { it in checked })
            setFragmentResult(RESULT_KEY, bundleOf(RESULT_LIST_KEY to result))
            parentFragmentManager.popBackStack()
        }
    }

    /** One chip per label containing keyword (any case); checking a chip adds its label. */
    private fun showChips(binding: FragmentDefaultReplyLabelsSelectorBinding, keyword: String) {
        binding.chipGroup.removeAllViews()
        labels.filter { it.contains(keyword, ignoreCase = true) }.forEach { label ->
            binding.chipGroup.addView(Chip(requireContext()).apply {
                text = label
                isCheckable = true
                isChecked = label in checked
                setOnCheckedChangeListener { _, isChecked -> if (isChecked) checked.add(label) else checked.remove(label) }
            })
        }
    }

    companion object {
        const val RESULT_KEY = "DEFAULT_REPLY_LABELS_ELECTOR_FRAGMENT_BUNDLE"
        const val RESULT_LIST_KEY = "DEFAULT_REPLY_LABELS_LIST_RESULT"
        private const val LABELS_KEY = "LABELS"
        private const val SELECTED_KEY = "SELECTED_LABELS"

        /** All the labels the server has and the ones already chosen. */
        @JvmStatic
        fun newInstance(labelsElement: GetDefaultReplyLabelsElement, selectedLabels: Array<String>) =
            DefaultReplyLabelSelectorFragment().apply {
                arguments = bundleOf(
                    LABELS_KEY to ArrayList(labelsElement.content.labels),
                    SELECTED_KEY to arrayListOf(*selectedLabels)
                )
            }
    }
}
