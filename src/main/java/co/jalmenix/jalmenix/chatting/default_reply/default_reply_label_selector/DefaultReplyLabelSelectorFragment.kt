package co.jalmenix.jalmenix.chatting.default_reply.default_reply_label_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyContract
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetDefaultReplyLabelSelectorBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip

/**
 * Bottom sheet listing reply labels as checkable chips. The selection arrives through
 * [showSelection] (checked labels first, then all labels) and goes back through the listener's
 * onMediaResult when the apply button is pressed. The search bar narrows the chips shown.
 */
class DefaultReplyLabelSelectorFragment : BottomSheetDialogFragment(),
    DefaultReplyLabelSelectorContract.LabelSelectorView {

    companion object {
        const val fragmentTag = "DefaultReplyLabelSelectorFragment"

        @JvmStatic
        fun newInstance(): DefaultReplyLabelSelectorFragment = DefaultReplyLabelSelectorFragment()
    }

    private var presenter: DefaultReplyLabelSelectorContract.LabelSelectorPresenter? = null
    private var binding: FragmentBtmSheetDefaultReplyLabelSelectorBinding? = null

    private val allLabels = ArrayList<String>()
    private val checkedLabels = ArrayList<String>()
    private var listener: DefaultReplyContract.DefaultReplyListener? = null
    private var keyword = ""

    override fun accept(value: DefaultReplyLabelSelectorContract.LabelSelectorPresenter) {
        presenter = value
    }

    /**
     * May come before the view exists (the navigator hands the labels over before showing the
     * sheet), so the lists are kept and drawn once the view is there.
     */
    override fun showSelection(
        ids: ArrayList<String>,
        names: ArrayList<String>,
        listener: DefaultReplyContract.DefaultReplyListener?
    ) {
        checkedLabels.clear()
        checkedLabels.addAll(ids)
        allLabels.clear()
        allLabels.addAll(names)
        this.listener = listener
        showChips()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBtmSheetDefaultReplyLabelSelectorBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.imageViewBackDefaultReplyLabelSelector.setOnClickListener { dismiss() }
        binding.textViewClearSelectedDefaultReplyLabelSelector.setOnClickListener {
            checkedLabels.clear()
            showChips()
        }
        binding.backDefaultReplyLabelAppCompatButton.setOnClickListener {
            listener?.onMediaResult(ArrayList(checkedLabels))
            dismiss()
        }
        binding.imageViewBackDefaultReplyLabelSearchBar.searchBarStateLiveData.observe(viewLifecycleOwner) { state ->
            keyword = if (state is SearchBar.State.TextChange) state.text else ""
            showChips()
        }
        showChips()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Draws one chip per label matching the keyword (case-insensitive), checked as selected. */
    private fun showChips() {
        val group = binding?.chipGroupDefaultReplyLabelSelector ?: return
        group.removeAllViews()
        allLabels.filter { it.contains(keyword, ignoreCase = true) }.forEach { label ->
            group.addView(Chip(group.context).apply {
                text = label
                isCheckable = true
                isChecked = checkedLabels.contains(label)
                setOnCheckedChangeListener { _, checked ->
                    if (checked) {
                        if (!checkedLabels.contains(label)) checkedLabels.add(label)
                    } else {
                        checkedLabels.remove(label)
                    }
                }
            })
        }
    }
}
