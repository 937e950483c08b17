package co.jalmenix.jalmenix.case_log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.FragmentCaseLogBinding
import co.jalmenix.jalmenix.util.fragmentViewBinding

/**
 * Status-change log of one case: a date title row, then the changes of that date, paged from the
 * console server. The case (room) id comes in the arguments; the view model comes from Hilt
 * (Hilt_FragmentCaseLog supplies the factory).
 */
class FragmentCaseLog : Hilt_FragmentCaseLog() {

    private val binding by fragmentViewBinding(FragmentCaseLogBinding::bind)
    private val viewModel: CaseLogViewModel by viewModels()
    private val adapter = CaseLogAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_case_log, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.getPagedList(requireArguments().getString(ROOM_ID_KEY).orEmpty(), requireContext())
            .observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    companion object {
        const val TAG = "FragmentCaseLog"
        const val ROOM_ID_KEY = "ROOM_ID"

        fun newInstance(roomId: String) = FragmentCaseLog().apply {
            arguments = Bundle().apply { putString(ROOM_ID_KEY, roomId) }
        }
    }
}
