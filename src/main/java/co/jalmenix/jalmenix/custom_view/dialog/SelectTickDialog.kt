/*
 * Shows a bottom sheet list where tapping one entry picks it, closes the sheet and reports its
 * index. create stores the title, the entries and the index to highlight in the arguments Bundle,
 * and onAttach reads them back. onCreateView hands the entries and the highlight to a
 * SelectTickAdapter. Each value that the adapter's selected-index LiveData delivers is copied into
 * result and the sheet is then dismissed, so callers observe result rather than the adapter.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.DialogTitleSelectTickBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.recyclerview.DividerItemDecoration
import androidx.appcompat.content.res.AppCompatResources

class SelectTickDialog : BottomSheetDialogFragment() {
    private var title: String = ""
    private var items: MutableList<String> = mutableListOf()
    /**
     * Row index passed to the adapter as the highlight; it stays NO_SELECTION only when there are
     * no arguments at all.
     */
    private var selected = NO_SELECTION
    val result = MutableLiveData<Int>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            getString(TITLE_KEY)?.apply {
                title = this
            }
        }
        arguments?.apply {
            getStringArrayList(DATA_KEY)?.let {
                items = it
            }
        }


        arguments?.apply {
            // Bundle.getInt returns 0 for a missing key, so arguments without SELECT highlight row
            // 0 rather than NO_SELECTION.
            selected = getInt(SELECT_KEY)
        }
    }

    companion object {
        const val TITLE_KEY = "TITLE_NAME"
        const val DATA_KEY = "DATA"
        const val SELECT_KEY = "SELECT"

        /**
         * Index callers can pass to create when no row should be highlighted; it is forwarded
         * unchanged.
         */
        const val NO_SELECTION = -1

        @JvmStatic
        fun create(
            title: String, data: ArrayList<String>, highlight: Int
        ): SelectTickDialog {
            val dialog = SelectTickDialog()
            val bundle = Bundle()
            bundle.putString(TITLE_KEY, title)
            bundle.putStringArrayList(DATA_KEY, data)
            bundle.putInt(SELECT_KEY, highlight)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog here, which the cast below relies
        // on before calling showMaxAndDefault.
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).showMaxAndDefault()
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogTitleSelectTickBinding.inflate(inflater, container, false)
        val adapter = SelectTickAdapter(items, selected)

        binding.titleTextView.text = title

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Pixel size of dimen_12dp, or the literal 12 when the fragment has no context.
        val value = (context?.resources?.getDimension(R.dimen.dimen_12dp)?.toInt() ?: 12)
        val spacingItemDecoration = DividerItemDecoration(requireContext(), value)

        AppCompatResources.getDrawable(requireContext(), R.drawable.divider_line_height_1)
            .let { spacingItemDecoration.divider = it }
        binding.recyclerView.addItemDecoration(spacingItemDecoration)
        // Every index the adapter emits counts as the final choice: it is published to result,
        // possibly as null, and the sheet closes right away.
        adapter.getSelectedIndex().observe(viewLifecycleOwner, SelectTickFunctionObserver {
            result.value = it as Int?
            dismiss()
        })

        return binding.root
    }


    /**
     * Same lambda-to-Observer wrapper as in the multi-select sheet, so the callback receives each
     * value unchanged.
     */
    class SelectTickFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

        override fun onChanged(it: Any?) {
            function(it)
        }
    }

    /**
     * Shows the sheet under a fixed tag, so it can be looked up in the manager by that tag.
     */
    fun showIn(manager: FragmentManager) {
        show(manager, "SelectTickDialog")
    }
}
