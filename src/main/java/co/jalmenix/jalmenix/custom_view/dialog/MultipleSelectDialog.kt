/*
 * Shows a bottom sheet where the user ticks several entries from a string list and gets back the
 * picked ones as a map from position to text. A caller builds it through create, which packs the
 * title, the entries and the preselected map into the arguments Bundle. onAttach unpacks them into
 * the mutable fields before onCreateView hands the entries and selection to a
 * MultipleSelectAdapter. The adapter's empty-state LiveData shows or hides the clear action. Only
 * the confirm button writes the adapter's selection to result before dismissing, so callers
 * observe result and receive nothing when the sheet is cancelled or closed another way.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import app.ui.multiselect.MultipleSelectAdapter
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
import co.jalmenix.jalmenix.databinding.DialogMultipleSelectBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.recyclerview.DividerItemDecoration
import androidx.appcompat.content.res.AppCompatResources

class MultipleSelectDialog : BottomSheetDialogFragment() {
    var title: String = ""
    var data: Array<String> = arrayOf()
    var selection: Map<Int, String> = mutableMapOf()
    /**
     * Set once per confirm tap with the adapter's current selection; it stays unset when the sheet
     * is closed any other way.
     */
    val result = MutableLiveData<Map<Int, String>>()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Title and entries keep their defaults when their keys are absent from the arguments.
        arguments?.apply {
            getString(TITLE_KEY)?.apply {
                title = this
            }
            getStringArray(DATA_KEY)?.apply {
                data = this
            }
            // A missing value, or one that is not a Map, falls back to an empty ordered map, so
            // the adapter always starts from a non-null selection; the cast does not check key or
            // value types.
            selection = (getSerializable(IS_SELECT_KEY) as? Map<Int, String>) ?: linkedMapOf()
        }
    }

    companion object {
        const val TITLE_KEY = "Title"
        const val DATA_KEY = "DATA"
        const val IS_SELECT_KEY = "IS_SELECT"

        /**
         * The select map goes through the Bundle as a Serializable, so any Map that is not a
         * HashMap is copied into one first.
         */
        fun create(
            title: String, data: Array<String>, select: Map<Int, String>
        ): MultipleSelectDialog {
            Bundle().also {
                MultipleSelectDialog().arguments = it
            }
            MultipleSelectDialog().also {
                it.arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putStringArray(DATA_KEY, data)
                    putSerializable(IS_SELECT_KEY, (select as? HashMap<Int, String>) ?: HashMap(select))
                }
                return it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogMultipleSelectBinding.inflate(inflater, container, false)
        binding.titleCompatTextView.text = title

        val adapter = MultipleSelectAdapter(data, selection)

        // While the adapter reports an empty selection, the clear text is made INVISIBLE rather
        // than GONE, so it keeps its space in the layout.
        adapter.getEmptyState().observe(viewLifecycleOwner, MultipleSelectFunctionObserver {
            if (it as Boolean) {
                binding.unselectAppCompatTextView.visibility = View.INVISIBLE
            } else {
                binding.unselectAppCompatTextView.visibility = View.VISIBLE
            }

        })
        binding.unselectAppCompatTextView.setOnClickListener {
            onClearClick(adapter, it)

        }

        binding.cancelAppCompatButton.setOnClickListener {
            onCancelClick(this, it)
        }


        binding.enterAppCompatButton.setOnClickListener {
            onConfirmClick(this, adapter, it)

        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // getDimension returns pixels, so a 16dp resource at density 2.0 gives 32; the literal 16
        // applies only when there is no context.
        val value = (context?.resources?.getDimension(R.dimen.dimen_16dp)?.toInt() ?: 16)
        val spacingLeft = value
        val spacingTop = 0
        val spacingRight = value
        val spacingBottom = 0

        val spacingItemDecoration = DividerItemDecoration(
            this.requireContext(),
            spacingLeft,
            spacingTop,
            spacingRight,
            spacingBottom
        )

        AppCompatResources.getDrawable(this.requireContext(), R.drawable.divider_line_height_1)
            .let { spacingItemDecoration.divider = it }
        binding.recyclerView.addItemDecoration(spacingItemDecoration)
        return binding.root
    }

    /**
     * Wraps a plain lambda as a LiveData Observer, so the callback receives each emitted value
     * unchanged.
     */
    class MultipleSelectFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

        override fun onChanged(it: Any?) {
            function(it)
        }
    }


    private fun onCancelClick(dialog: MultipleSelectDialog, it: View) {
        dialog.dismiss()
    }

    private fun onClearClick(adapter: MultipleSelectAdapter, it: View?) {
        adapter.clearSelection()
    }

    private fun onConfirmClick(
        dialog: MultipleSelectDialog, adapter: MultipleSelectAdapter, it: View
    ) {
        // Click listeners run on the main thread, which setting value requires; the selection is
        // published before the sheet is dismissed.
        dialog.result.value = adapter.getSelectedItems()
        dialog.dismiss()
    }


    /**
     * Shows the sheet under a fixed tag, so it can be looked up in the manager by that tag.
     */
    fun showIn(manager: FragmentManager) {
        show(manager, "MultipleSelectDialog")
    }


}
