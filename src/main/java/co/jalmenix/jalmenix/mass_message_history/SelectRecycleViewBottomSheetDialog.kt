/*
 * Shows a bottom sheet that lists history filter states and publishes the one the user picks.
 * newInstance puts the title and initial selection into the fragment arguments, and onAttach reads
 * them back. onCreateView then builds the adapter from the four states with that selection
 * highlighted. Picks flow from the adapter's selectedState through an observer into
 * selectionLiveData for the host to observe. That observer is tied to the view lifecycle, so
 * forwarding stops when the view is destroyed.
 */
package co.jalmenix.jalmenix.mass_message_history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.recyclerview.DividerItemDecoration as PaddedDividerItemDecoration
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.DialogRecycleViewBottomSheetBinding
import co.jalmenix.jalmenix.mass_message_history.adapter.QuaroVikHistoryStateAdapter
import co.jalmenix.jalmenix.mass_message_history.adapter.QuaroVikHistoryContractPageKeyedDataSource
import co.jalmenix.jalmenix.util.putEnum
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectRecycleViewBottomSheetDialog: BottomSheetDialogFragment() {

    private var pickerTitle = ""
    /**
     * Stays All when the fragment has no arguments.
     */
    private var pickerSelectedState = QuaroVikHistoryContractPageKeyedDataSource.State.All
    /**
     * The list shows these rows in this order.
     */
    private var pickerStates = listOf(
        QuaroVikHistoryContractPageKeyedDataSource.State.All,
        QuaroVikHistoryContractPageKeyedDataSource.State.SUCCESS,
        QuaroVikHistoryContractPageKeyedDataSource.State.FAIL,
        QuaroVikHistoryContractPageKeyedDataSource.State.PENDING
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            pickerTitle = it.getString(ARG_TITLE) ?: ""
        }

        arguments?.let {
            // valueOf throws IllegalArgumentException for a string that names no constant,
            // including the empty string used when the key is missing, so ARG_SELECT must hold a
            // constant name.
            pickerSelectedState = QuaroVikHistoryContractPageKeyedDataSource.State.valueOf(it.getString(ARG_SELECT) ?: "")
        }
    }

    /**
     * Created with the fragment, so a caller can observe it right after newInstance, before the
     * sheet is shown.
     */
    val selectionLiveData : MutableLiveData<QuaroVikHistoryContractPageKeyedDataSource.State> = MutableLiveData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogRecycleViewBottomSheetBinding.inflate(inflater, container, false)
        // The adapter owns the current choice; this fragment only relays its changes.
        val adapter = QuaroVikHistoryStateAdapter(pickerStates, pickerSelectedState)

        adapter.selectedState.observe(
            viewLifecycleOwner,
            Observer { selectionLiveData.value = it }
        )

        binding.titleTextView.text = pickerTitle
        binding.recyclerView.adapter = adapter
        // getDimension returns pixels, truncated here by toInt; without a context, the padding
        // falls back to 12.
        val padding = context?.resources?.getDimension(R.dimen.dimen_12dp)?.toInt() ?: 12
        val dividerItemDecoration = PaddedDividerItemDecoration(requireContext(), padding)
        // Replaces the decoration's default divider with the one-pixel line drawable.
        dividerItemDecoration.divider = AppCompatResources.getDrawable(requireContext(), R.drawable.divider_line_height_1)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        return binding.root
    }

    /**
     * Every instance is shown under the same fixed tag.
     */
    fun show(fragment: FragmentManager) {
        show(fragment, "SelectRecycleViewBottomSheetDialog")
    }

    companion object {
        private const val ARG_TITLE = "SelectRecycleViewBottomSheetDialogTitle"
        private const val ARG_SELECT = "SelectRecycleViewBottomSheetDialogSelect"

        fun newInstance(
            title: String,
            selectHighlight: QuaroVikHistoryContractPageKeyedDataSource.State
        ): SelectRecycleViewBottomSheetDialog {
            val fragment = SelectRecycleViewBottomSheetDialog()
            val bundle = Bundle().apply {
                putString(ARG_TITLE, title)
                // onAttach reads this back with getString and valueOf, so putEnum must store it in
                // a form those calls accept.
                putEnum(ARG_SELECT, selectHighlight)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
