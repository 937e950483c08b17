/*
 * Bottom sheet for picking one channel from a list passed in as fragment arguments. newInstance
 * packs the channel list, the currently selected channel and an optional title into a Bundle.
 * onAttach reads them back into fields before onCreateView builds the title and the list.
 * ChannelFilterAdapter receives the channels, the preselected channel and the selection LiveData,
 * through which the pick leaves the dialog.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.batch_processing_selector.filter.adapter.ChannelFilterAdapter
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.databinding.CustomBottomSheetTitleBarWoPullbarBinding
import co.jalmenix.jalmenix.databinding.DialogFilterChannelBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable

class BatchFilterSelectDialog : BottomSheetDialogFragment() {

    /**
     * Ten default Channel objects stay in place only when no channel list argument is present.
     */
    private var channels = List(10) { Channel() }
    /**
     * This field stays null when no preselected channel was passed.
     */
    private var selectedChannel: Channel? = null
    private var title: String? = null
    var selection: MutableLiveData<Channel> = MutableLiveData()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each key is read only if present, so a missing one keeps the field's default. Reading in
        // onAttach makes the fields ready before onCreateView.
        arguments?.getSerializable(KEY_CHANNEL_DATA)?.let {
            channels = it as List<Channel>
        }
        arguments?.getSerializable(KEY_SELECT_VALUE)?.let {
            selectedChannel = it as Channel
        }
        arguments?.getSerializable(KEY_TITLE)?.let {
            title = it as String
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogFilterChannelBinding.inflate(inflater, container, false)
        val titleBinding = CustomBottomSheetTitleBarWoPullbarBinding.bind(binding.root)

        setupTitle(titleBinding)
        setupRecyclerView(binding)

        return binding.root
    }

    fun setupRecyclerView(binding: DialogFilterChannelBinding) {
        val layoutManager = LinearLayoutManager(requireContext())
        val adapter = ChannelFilterAdapter(channels, selection, selectedChannel)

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
            // The default title is set first and replaced only when a title argument was given;
            // for example, newInstance(list, null, null) shows the default.
            this.title.text = getString(R.string.dialog_select_channel)
            this@BatchFilterSelectDialog.title?.let {
                this.title.text = it
            }
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "BatchFilterSelectDialog")
    }

    companion object {
        const val KEY_CHANNEL_DATA = "CHANNEL_DATA"
        const val KEY_SELECT_VALUE = "SELECT_VALUE"
        const val KEY_TITLE = "TITLE"

        @JvmStatic
        fun newInstance(channelArrayList: List<Channel>, channel: Channel?, title: String?) =
            BatchFilterSelectDialog().apply {
                arguments = Bundle().apply {
                    // The cast requires the passed list to be Serializable at runtime, such as an
                    // ArrayList. A null channel or title is stored as null, and onAttach then
                    // skips it.
                    putSerializable(KEY_CHANNEL_DATA, channelArrayList as Serializable)
                    putSerializable(KEY_SELECT_VALUE, channel)
                    putSerializable(KEY_TITLE, title)
                }
            }
    }
}
