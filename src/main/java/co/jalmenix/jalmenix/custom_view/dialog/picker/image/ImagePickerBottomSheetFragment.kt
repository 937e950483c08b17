package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.GridLayoutManager
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.ImagePickerViewModel.SelectionEvent
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.ImagePickerViewModel.ToolbarEvent
import co.jalmenix.jalmenix.custom_view.dialog.setExpandOnShow
import co.jalmenix.jalmenix.databinding.FragmentBtmImagePickerBinding
import co.jalmenix.jalmenix.util.BaseBottomSheetDialogFragment
import co.jalmenix.jalmenix.util.DialogFragmentViewBindingDelegate
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.fragmentArgument
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/**
 * The in-app media picker (fragment_btm_image_picker): the device's pictures and videos
 * (PickerDataSource) in a grid, up to the setting's maxCount ticked, "ticked/max" in the title. An
 * item opens its preview (MediaBottomSheetFragment), whose changed selection comes back here; done
 * hands the ticked albums to the opener under KEY_BUNDLE_NAME.
 */
class ImagePickerBottomSheetFragment : BaseBottomSheetDialogFragment() {

    private var setting: ImagePickerSetting by fragmentArgument()

    private val bing by DialogFragmentViewBindingDelegate(FragmentBtmImagePickerBinding::class.java, this)

    private val viewModel: ImagePickerViewModel by viewModels {
        ImagePickerViewModelFactory(PickerDataSource(requireContext().contentResolver), setting)
    }

    private val adapter by lazy { ImagePickerAdapter(viewModel) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setExpandOnShow()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return bing.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bing.titleLabel.setText(R.string.choose_photo)
        bing.cancelAllText.setText(R.string.batch_processing_unselect_All)
        bing.rightText.setText(R.string.editor_toolbar_btn_done)
        bing.recyclerView.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        bing.recyclerView.adapter = adapter

        // An item's preview gets the selection and the item's place in it; its changed selection
        // replaces this one.
        adapter.onItemClickListener = { item, index ->
            MediaBottomSheetFragment.newInstance(MediaSetting(item, viewModel.getSelectedItems().toList(), index, setting.maxCount))
                .show(childFragmentManager, MediaBottomSheetFragment.FRAGMENT_TAG)
        }
        childFragmentManager.setFragmentResultListener(MediaBottomSheetFragment.KEY_BUNDLE_NAME, viewLifecycleOwner) { _, result ->
            viewModel.replaceSelectedItems(result.getParcelableArrayList(MediaBottomSheetFragment.CHANGE_ITEM_LIST_RESULT_KEY) ?: arrayListOf())
            adapter.notifyDataSetChanged()
            viewModel.updateToolbar()
        }

        viewModel.albumListState.observe(viewLifecycleOwner) { state ->
            if (state is UiResult.Data) adapter.submitList(state.item)
        }
        viewModel.selectionEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SelectionEvent.ShowMax -> Toast.makeText(requireContext(), R.string.batch_send_message_reached_message_count, Toast.LENGTH_SHORT).show()
                is SelectionEvent.UpdateItem -> adapter.notifyItemChanged(event.getItemPosition())
                is SelectionEvent.UpdateAllItem -> adapter.notifyDataSetChanged()
            }
        }
        viewModel.toolbarEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ToolbarEvent.ShowTitleCount -> bing.titleText.text = event.getContentText()
                is ToolbarEvent.VisibleClearButton -> bing.cancelAllText.isVisible = true
                is ToolbarEvent.GoneClearButton -> bing.cancelAllText.isVisible = false
            }
        }

        bing.cancelAllText.setOnClickListener {
            viewModel.clearSelectedItems()
            adapter.notifyDataSetChanged()
            viewModel.updateToolbar()
        }
        bing.closeImage.setOnClickListener { dismiss() }
        bing.rightText.setOnClickListener {
            setFragmentResult(KEY_BUNDLE_NAME, bundleOf(KEY_BUNDLE_NAME to ArrayList(viewModel.getSelectedItems().map { it.album })))
            dismiss()
        }
        // The list's Data and DismissProgress are set one after the other: read once the view has started,
        // so the observer above is active and sees both (an inactive one gets only the last).
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.withStarted { viewModel.readLocalImageList() }
        }
    }

    companion object {
        /** The fragment result key, and the key of the chosen albums in its bundle. */
        const val KEY_BUNDLE_NAME = "IMAGE_PICKER_SETTING_KEY_BUNDLE"

        const val FRAGMENT_TAG = "IMAGE_PICKER_BOTTOM_SHEET_FRAGMENT"

        private const val SPAN_COUNT = 3

        fun newInstance(setting: ImagePickerSetting) = ImagePickerBottomSheetFragment().apply {
            this.setting = setting
        }
    }
}
