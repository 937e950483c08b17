/*
 * Builds the list of time options from the bundle through SelectTimeViewModel, lets the user pick
 * one row, and keeps the confirm button in step with the view model's valid flow. The view model
 * is created lazily from the bundle, so the bundle must be set through newInstance before the view
 * is made.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetSelectTimeBinding
import co.jalmenix.jalmenix.util.fragmentArgument
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * Bottom sheet listing the time ranges of its bundle, one of which is picked (a custom range on a
 * calendar row). Confirming hands the choice back as the fragment result
 * "select_time_dialog_ui_bundle" under "select_time".
 */
class SelectTimeDialog : BottomSheetDialogFragment() {

    companion object {
        const val RESULT_KEY = "select_time_dialog_ui_bundle"
        const val SELECT_TIME_KEY = "select_time"

        /**
         * In this class, this is the only place the bundle is set, and the view model factory
         * reads it.
         */
        fun newInstance(selectTimeDialogUiBundle: SelectTimeDialogUiBundle): SelectTimeDialog =
            SelectTimeDialog().apply { this.selectTimeDialogUiBundle = selectTimeDialogUiBundle }
    }

    private var selectTimeDialogUiBundle: SelectTimeDialogUiBundle by fragmentArgument()

    private val viewModel by viewModels<SelectTimeViewModel> { SelectTimeViewModelFactory(selectTimeDialogUiBundle) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBtmSheetSelectTimeBinding.inflate(inflater, container, false)
        binding.titleText.text = selectTimeDialogUiBundle.title

        val adapter = SelectTimeDialogAdapter()
        binding.timeList.layoutManager = LinearLayoutManager(requireContext())
        binding.timeList.adapter = adapter
        adapter.submitList(viewModel.createDialogDataList())
        // Every row is rebound after a pick, so any row whose selected state changed is redrawn,
        // not just the tapped one.
        adapter.onItemActionListener = { item, position, _ ->
            viewModel.selectItem(item, position)
            adapter.notifyDataSetChanged()
        }

        // Confirming needs a usable choice: a preset, or a custom range with both ends.
        binding.confirmText.isEnabled = viewModel.selectedTime != null
        // The job lives in the view's lifecycle scope, so collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.valid.collect { binding.confirmText.isEnabled = it }
        }

        binding.cancelText.setOnClickListener { dismiss() }
        binding.confirmText.setOnClickListener {
            // bundleOf accepts only types a Bundle can hold, such as the parcelable
            // SelectTimeElements. The result goes to the parent fragment manager.
            setFragmentResult(RESULT_KEY, bundleOf(SELECT_TIME_KEY to viewModel.selectedTime))
            dismiss()
        }
        return binding.root
    }
}
