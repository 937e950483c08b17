/*
 * Bottom sheet listing fixed last-interaction time ranges for the batch filter. onCreateView
 * inflates the channel-filter layout, binds the title bar from the same root, then fills a
 * vertical list through BatchChannelAdapter with six DateOption rows. The dialog hands the
 * selection LiveData to the adapter and never reads it itself.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.batch_processing_selector.filter.adapter.BatchChannelAdapter
import co.jalmenix.jalmenix.databinding.CustomBottomSheetTitleBarWoPullbarBinding
import co.jalmenix.jalmenix.databinding.DialogFilterChannelBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BatchFilterSelectDateDialog : BottomSheetDialogFragment() {

    /**
     * One list row: titleText is the shown label, while value and operator travel as plain
     * strings; within-thirty-days and over-thirty-days share value "-30" and differ only in
     * operator, "gt" versus "lt".
     */
    data class DateOption(val titleText: String, val value: String, val operator: String)

    /**
     * The adapter captures whatever instance is held here when setupRecyclerView runs, so
     * replacing it after the view is created does not reach the list.
     */
    var selection: MutableLiveData<DateOption> = MutableLiveData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogFilterChannelBinding.inflate(inflater, container, false)
        /**
         * Binds against the same root view, so the dialog_filter_channel layout must contain the
         * title bar's views.
         */
        val titleBinding = CustomBottomSheetTitleBarWoPullbarBinding.bind(binding.root)

        setupTitle(titleBinding)
        setupRecyclerView(binding)

        return binding.root
    }

    fun setupRecyclerView(binding: DialogFilterChannelBinding) {
        // requireContext throws unless the fragment is attached; this is safe only because
        // onCreateView is the caller.
        val context = requireContext()

        val layoutManager = LinearLayoutManager(context)
        // List order is the display order.
        val adapter = BatchChannelAdapter(
            listOf(
                DateOption(getString(R.string.dialog_select_within_one_day), "-1", "gt"),
                DateOption(getString(R.string.dialog_select_within_three_day), "-3", "gt"),
                DateOption(getString(R.string.dialog_select_within_five_day), "-5", "gt"),
                DateOption(getString(R.string.dialog_select_within_seven_day), "-7", "gt"),
                DateOption(getString(R.string.dialog_select_within_thirty_day), "-30", "gt"),
                DateOption(getString(R.string.dialog_select_within_over_thirty_day), "-30", "lt"),
            ),
            selection
        )

        layoutManager.apply {
            orientation = RecyclerView.VERTICAL
        }

        binding.apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
    }

    fun setupTitle(title: CustomBottomSheetTitleBarWoPullbarBinding) {
        title.apply {
            this.title.text = getString(R.string.dialog_select_last_interaction_time)
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // The tag names the fragment in the FragmentManager.
        show(fragmentManager, "BatchFilterSelectDateDialog")
    }

    companion object {
        @JvmStatic
        fun newInstance() = BatchFilterSelectDateDialog()
    }
}
