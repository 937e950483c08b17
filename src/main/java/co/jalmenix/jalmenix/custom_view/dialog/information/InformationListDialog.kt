/*
 * Base full-screen dialog that shows a titled list of Parcelable items with a close button.
 * onAttach copies the arguments into items, title and closeText, and onCreateView then sizes and
 * wires the RecyclerView and submits items to an anonymous adapter. That adapter hands diffing,
 * holder creation, view types and binding back to abstract or open methods here, so a subclass
 * supplies only comparison rules and holders. The ARG_ keys must be in the arguments Bundle before
 * the fragment attaches, or the fields keep their empty defaults.
 */
package co.jalmenix.jalmenix.custom_view.dialog.information

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.DialogInformationListBinding
import co.jalmenix.jalmenix.util.DialogFragmentViewBindingDelegate
import co.jalmenix.jalmenix.util.ScreenUtils
import decoration.SpacingItemDecoration

abstract class InformationListDialog<T : Parcelable, VB : ViewBinding> : DialogFragment() {

    companion object {
        /**
         * Read with getParcelableArrayList, so the caller must store an ArrayList of T under this
         * key, not another List type.
         */
        const val ARG_DATA = "data"
        const val ARG_TITLE = "title"
        const val ARG_CLOSE_TEXT = "close_text"
    }

    protected val binding: DialogInformationListBinding by DialogFragmentViewBindingDelegate(
        DialogInformationListBinding::class.java, this
    )

    /**
     * Replaced in onAttach only when the bundle holds ARG_DATA; otherwise it stays empty and the
     * list shows nothing.
     */
    var items: ArrayList<T> = ArrayList()
    var title: String = ""
    var closeText: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read here so they are in place before onCreateView builds the view; a
        // missing key leaves that field at its default.
        arguments?.let { bundle ->
            bundle.getParcelableArrayList<T>(ARG_DATA)?.let {
                items = it
            }
            bundle.getString(ARG_TITLE)?.let {
                title = it
            }
            bundle.getString(ARG_CLOSE_TEXT)?.let {
                closeText = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.recyclerView.apply {
            // The list takes at most 60% of the screen height
            maxHeight = (ScreenUtils.getScreenHeightPixels() * 0.6).toInt()
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The adapter property is declared further down, but property initialisers run at
            // construction, so it already exists when onCreateView runs.
            adapter = this@InformationListDialog.adapter
            val spacing = requireContext().resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
            SpacingItemDecoration(0, 0, 0, spacing).apply {
                isIncludeEdge = false
                addItemDecoration(this)
            }
        }

        binding.titleTextView.text = title
        binding.closeAppCompatTextView.text = closeText
        binding.closeAppCompatTextView.setOnClickListener {
            dismiss()
        }
        // The list is submitted after the adapter is attached, and again each time the view is
        // recreated.
        adapter.submitList(items)
        return binding.root
    }

    /**
     * Each callback forwards to the dialog, so subclasses change behaviour by overriding the
     * dialog's methods rather than the adapter.
     */
    private val adapter = object : InformationListAdapter<T, VB>(
        object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(old: T, new: T): Boolean =
                this@InformationListDialog.areItemsTheSame(old, new)

            override fun areContentsTheSame(old: T, new: T): Boolean =
                this@InformationListDialog.areContentsTheSame(old, new)
        }
    ) {
        override fun onBindViewHolder(holder: ViewHolder<T, VB>, position: Int) {
            // A null item leaves the holder unbound for that position.
            getItem(position)?.let { data ->
                bindItem(holder, data, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T, VB> =
            this@InformationListDialog.createViewHolder(parent, viewType)

        override fun getItemViewType(position: Int): Int =
            this@InformationListDialog.getItemViewType(position)
    }

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): InformationListAdapter.ViewHolder<T, VB>

    /**
     * Unless overridden, every position reports the same type, -1, and createViewHolder receives
     * that value as viewType.
     */
    open fun getItemViewType(@Suppress("UNUSED_PARAMETER") position: Int): Int = -1

    /**
     * The default binding passes only the item to the holder; override to make use of position.
     */
    open fun bindItem(holder: InformationListAdapter.ViewHolder<T, VB>, data: T, @Suppress("UNUSED_PARAMETER") position: Int) {
        holder.bind(data)
    }

    /**
     * Reads the adapter's current list, so it returns null for an out-of-range position or before
     * any list is submitted.
     */
    open fun getItemAt(position: Int): T? {
        return adapter.currentList.getOrNull(position)
    }

}
