/*
 * Shows a bottom sheet from which the user picks one or more elements of a list, optionally
 * filtered by a search bar. A factory in the companion puts the list, the preselection and the
 * options into the arguments bundle; onAttach copies them into fields. onCreateView builds the
 * adapter and observes its selection state and events, and onViewCreated feeds the view model's
 * search results back into that adapter. Once the dialog is shown, OnShowListener sizes the sheet
 * from the measured content, and only a tall sheet gets the search bar. Choices reach the caller
 * through the SelectionListener, and unselect-all reaches it through the optional
 * SelectionDialogCallback.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.databinding.CustomBottomSheetSearchTitleBarWPullbarBinding
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetSelectionSearchBinding
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.permission.bindTitleAdjust
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt

/**
 * The two listeners travel only through the constructor, never through the bundle, so each factory
 * must build the instance with the listener it wants.
 */
class SelectionSearchDialog(
    private var onSelectedListener: SelectionListener,
    private var onSelectedUnselectListener: SelectionDialogCallback? = null
): BottomSheetDialogFragment() {
    /**
     * The system rebuilds the dialog (rotation, restore) through this constructor. Its listeners
     * are not saved, so the rebuilt dialog closes in onCreateDialog.
     */
    constructor() : this(object : SelectionListener {
        override fun onSelectionChanged(selectedItems: List<SelectionElement>) = Unit
        override fun onClear() = Unit
    })

    /**
     * Filled from the arguments in onAttach; title is shown in the title bar, the two button texts
     * in updateButtons.
     */
    private var title: String? = null
    private var nagButtonTitle: String? = null
    private var posButtonTitle: String? = null

    private var enableButton = false
    /**
     * When true, the dialog keeps at least one element selected: it preselects the first element,
     * hides unselect-all and ignores the confirm button on an empty selection.
     */
    private var forceSelectMode = false
    /**
     * Created once and kept across view recreation, so its selection limit and force mode are
     * fixed by the values present on first onCreateView.
     */
    private var adapter: SelectionAdapter? = null

    /**
     * Both are assigned in onCreateView; setNoResultVisible called earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var consNoResult: ConstraintLayout

    /**
     * Non-null only between onCreateView and onDestroyView; bindingList throws a
     * NullPointerException outside that window, and titleBarBindingList likewise.
     */
    private var binding: FragmentBtmSheetSelectionSearchBinding? = null
    private val bindingList get() = binding!!

    private var titleBarBinding: CustomBottomSheetSearchTitleBarWPullbarBinding? = null
    private val titleBarBindingList get() = titleBarBinding!!

    /**
     * The button row needs both texts: newInstance always sets them, newInstanceSimple and
     * newInstanceWithClose never do, newInstanceFull only when both are non-null.
     */
    private val hasButtons get() = nagButtonTitle != null && posButtonTitle != null

    /**
     * Replaced in onAttach by a copy of the argument lists, before the view model reads data.
     */
    var data: MutableList<SelectionElement> = ArrayList()
    var selectedData: MutableList<SelectionElement> = ArrayList()
    /**
     * Stays 1 unless the arguments carry a count, so newInstanceSimple and newInstanceWithClose
     * give single selection that closes on the first pick.
     */
    private var selectionCount = 1

    /**
     * Lazy so that it is first built in onViewCreated, after onAttach has set data; the factory
     * gets the list held at that moment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, SelectionSearchViewModelFactory(data))[SelectionSearchViewModel::class.java]
    }

    companion object {
        const val TITLE_KEY = "TITLE"
        const val ENABLE_BUTTON_KEY = "ENABLE_BUTTON"
        const val DATA_KEY = "DATA"
        const val SELECTED_DATA_KEY = "SELECTED_DATA"
        const val NAG_BUTTON_TITLE_KEY = "NAG_BUTTON_TITLE"
        const val POS_BUTTON_TITLE_KEY = "POS_BUTTON_TITLE"
        const val SELECTION_COUNT_KEY = "SELECTION_COUNT"
        const val FORCE_SELECT_MODE_KEY = "FORCE_SELECT_MODE"
        const val TAG = "SelectionSearchDialog"

        /**
         * Variant with the button row: both texts are required, and the default count allows any
         * number of picks.
         */
        fun newInstance(
            title: String,
            data: List<SelectionElement>,
            selectedData: List<SelectionElement>?,
            nagButtonTitle: String,
            posButtonTitle: String,
            selectionCount: Int = Int.MAX_VALUE,
            forceSelect: Boolean = false,
            onSelectedListener: SelectionListener,
        ): SelectionSearchDialog = SelectionSearchDialog(
            onSelectedListener = onSelectedListener
        ).apply {
            arguments = Bundle().apply {
                // The cast needs the caller's list to be an ArrayList at runtime, otherwise it
                // throws ClassCastException; newInstanceWithButtons wraps its lists for this
                // reason.
                putParcelableArrayList(DATA_KEY, data as ArrayList<SelectionElement>)
                selectedData?.let { putParcelableArrayList(SELECTED_DATA_KEY, it as ArrayList<SelectionElement>) }
                putString(TITLE_KEY, title)
                putString(NAG_BUTTON_TITLE_KEY, nagButtonTitle)
                putString(POS_BUTTON_TITLE_KEY, posButtonTitle)
                putInt(SELECTION_COUNT_KEY, selectionCount)
                putBoolean(FORCE_SELECT_MODE_KEY, forceSelect)
                putBoolean(ENABLE_BUTTON_KEY, true)
            }
        }

        /**
         * Variant without buttons and without a count, so one tap reports the element and closes.
         */
        fun newInstanceSimple(
            title: String,
            data: List<SelectionElement>,
            selectedData: List<SelectionElement>?,
            forceSelect: Boolean = false,
            onSelectedListener: SelectionListener,
        ): SelectionSearchDialog = SelectionSearchDialog(
            onSelectedListener = onSelectedListener
        ).apply {
            arguments = Bundle().apply {
                putParcelableArrayList(DATA_KEY, data as ArrayList<SelectionElement>)
                selectedData?.let { putParcelableArrayList(SELECTED_DATA_KEY, it as ArrayList<SelectionElement>) }
                putBoolean(FORCE_SELECT_MODE_KEY, forceSelect)
                putBoolean(ENABLE_BUTTON_KEY, false)
                putString(TITLE_KEY, title)
            }
        }

        /**
         * Same as newInstanceSimple, plus a callback run when the user taps unselect-all.
         */
        fun newInstanceWithClose(
            title: String,
            data: List<SelectionElement>,
            selectedData: List<SelectionElement>?,
            forceSelect: Boolean = false,
            unselectSupportClose: SelectionDialogCallback? = null,
            onSelectedListener: SelectionListener,
        ): SelectionSearchDialog =
            SelectionSearchDialog(
                onSelectedListener = onSelectedListener,
                onSelectedUnselectListener = unselectSupportClose,
            ).apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(DATA_KEY, data as ArrayList<SelectionElement>)
                    selectedData?.let { putParcelableArrayList(SELECTED_DATA_KEY, it as ArrayList<SelectionElement>) }
                    putBoolean(FORCE_SELECT_MODE_KEY, forceSelect)
                    putBoolean(ENABLE_BUTTON_KEY, false)
                    putString(TITLE_KEY, title)
                }
            }

        fun newInstanceFull(
            title: String,
            data: List<SelectionElement>,
            selectedData: List<SelectionElement>?,
            forceSelect: Boolean = false,
            unselectSupportClose: SelectionDialogCallback? = null,
            onSelectedListener: SelectionListener,
            selectionCount: Int = Int.MAX_VALUE,
            nagButtonTitle: String? = null,
            posButtonTitle: String? = null,
        ): SelectionSearchDialog =
            SelectionSearchDialog(
                onSelectedListener = onSelectedListener,
                onSelectedUnselectListener = unselectSupportClose,
            ).apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(DATA_KEY, data as ArrayList<SelectionElement>)
                    selectedData?.let { putParcelableArrayList(SELECTED_DATA_KEY, it as ArrayList<SelectionElement>) }
                    // Texts are stored only when given, so hasButtons is true only when both
                    // arrive.
                    nagButtonTitle?.let { putString(NAG_BUTTON_TITLE_KEY, it) }
                    posButtonTitle?.let { putString(POS_BUTTON_TITLE_KEY, it) }

                    putBoolean(FORCE_SELECT_MODE_KEY, forceSelect)
                    putBoolean(ENABLE_BUTTON_KEY, false)
                    putString(TITLE_KEY, title)
                    putInt(SELECTION_COUNT_KEY, selectionCount)
                }
            }

        /**
         * Single selection reported through lambdas (the order filter's pickers): a pick reports
         * its element, unselect-all or an empty pick reports the clear callback.
         */
        fun <T : SelectionElement> newInstance(
            title: String,
            list: List<T>,
            checkedValuesList: List<T>,
            isMultiSelection: Boolean,
            onClearClickListener: () -> Unit,
            onSingleIdSelectionListener: (T) -> Unit,
        ): SelectionSearchDialog = newInstanceWithButtons(
            title, list, checkedValuesList, isMultiSelection, onClearClickListener,
            { if (it.isEmpty()) onClearClickListener() else onSingleIdSelectionListener(it.first()) }, null, null
        )

        /**
         * [newInstanceFull] with lambdas in place of the listener objects; the buttons show when
         * both texts are given, and without multi selection one element can be picked.
         */
        fun <T : SelectionElement> newInstanceWithButtons(
            title: String,
            list: List<T>,
            checkedValuesList: List<T>,
            isMultiSelection: Boolean,
            onClearClickListener: () -> Unit = {},
            onMultiSelectionListener: (List<T>) -> Unit,
            cancelText: String?,
            confirmText: String?,
        ): SelectionSearchDialog = newInstanceFull(
            title = title,
            data = ArrayList(list),
            selectedData = ArrayList(checkedValuesList),
            unselectSupportClose = object : SelectionDialogCallback {
                // Called by onUnselectClick after the adapter has cleared its selection, so the
                // caller is told to clear and the sheet closes.
                override fun attach(dialog: SelectionSearchDialog) {
                    onClearClickListener()
                    dialog.dismiss()
                }
            },
            onSelectedListener = object : SelectionListener {
                // Generic erasure means this cast checks nothing at runtime; a wrong element type
                // would fail only where the caller reads an element as T.
                @Suppress("UNCHECKED_CAST")
                override fun onSelectionChanged(selectedItems: List<SelectionElement>) = onMultiSelectionListener(selectedItems as List<T>)
                // A no-op here, so the search close button of these dialogs just dismisses without
                // reporting.
                override fun onClear() = Unit
            },
            selectionCount = if (isMultiSelection) Int.MAX_VALUE else 1,
            nagButtonTitle = cancelText,
            posButtonTitle = confirmText,
        )
    }

    /**
     * Applies and plays the passed bottom sheet height to the dialog.
     * The height should be calculated at the view itself before passing here.
     * @param dialog found instance of the bottom sheet
     * @param height calculated height into pixels
     */
    private fun applySheetHeightPx(dialog: BottomSheetDialog, height: Int) {
        // design_bottom_sheet is the container that the material BottomSheetDialog wraps the
        // content in; when it is absent nothing changes.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            // BottomSheetBehavior.from throws IllegalArgumentException if the view carries no
            // BottomSheetBehavior.
            val behavior = BottomSheetBehavior.from(it)
            val params = it.layoutParams
            if (params != null) {
                params.height = height
            }
            // enforce the changes
            it.layoutParams = params
            // expand the sheet
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun applyHalfSheetHeightPx(dialog: BottomSheetDialog, height: Float) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            val params = it.layoutParams
            if (params != null) {
                // The sheet takes half the given window height whatever the content needs, e.g. a
                // window of 2400 px gives a 1200 px sheet.
                params.height = (height * 0.5).roundToInt()
            }
            // enforce the changes
            it.layoutParams = params
            // expand the sheet
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Called from every onCreateView, so the click listeners are bound again to each new view.
     */
    private fun updateButtons(shouldShowButtons: Boolean) {
        if (shouldShowButtons) {
            bindingList.buttonsBinding.root.visibility = View.VISIBLE
            bindingList.buttonsBinding.nagButton.apply {
                text = nagButtonTitle
                setOnClickListener {
                    onNagButtonClick(it)
                }
            }
            bindingList.buttonsBinding.posButton.apply {
                text = posButtonTitle
                setOnClickListener {
                    onPosButtonClick(it)
                }
            }
        } else {
            bindingList.buttonsBinding.root.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments every field keeps its default and the list stays empty.
        arguments?.apply {
            // toMutableList copies, so later changes to data and selectedData leave the bundle
            // lists alone.
            getParcelableArrayList<SelectionElement>(DATA_KEY)?.let { data = it.toMutableList() }

            getParcelableArrayList<SelectionElement>(SELECTED_DATA_KEY)?.let {
                selectedData = it.toMutableList()
            }

            // getInt would give 0 for a missing key, so the key is checked to keep the default of
            // 1.
            if (containsKey(SELECTION_COUNT_KEY)) {
                selectionCount = getInt(SELECTION_COUNT_KEY)
            }

            // getBoolean gives false for a missing key, so force mode is off unless a factory
            // asked for it.
            enableButton = getBoolean(ENABLE_BUTTON_KEY)

            getString(TITLE_KEY)?.let { title = it }
            getString(NAG_BUTTON_TITLE_KEY)?.let { nagButtonTitle = it }
            getString(POS_BUTTON_TITLE_KEY)?.let { posButtonTitle = it }
            forceSelectMode = getBoolean(FORCE_SELECT_MODE_KEY)
        }
    }

    /**
     * Exactly one of the two views is visible: the list, or the no-result layout.
     */
    private fun setNoResultVisible(enable: Boolean) {
        consNoResult.visibility = if (enable) View.VISIBLE else View.GONE
        recyclerView.visibility = if (enable) View.GONE else View.VISIBLE
    }

    /**
     * Called only from OnShowListener when the content is taller than 90 % of the window.
     */
    private fun showSearchBarAndCloseBtn() {
        titleBarBindingList.apply {
            imageClose.visibility = View.VISIBLE
            searchBar.visibility = View.VISIBLE
            imageClose.setOnClickListener {
                onCloseSearchClick(it)
            }
        }

        titleBarBindingList.apply {
            apply {
                // Tied to viewLifecycleOwner, so the observer is removed when the view is
                // destroyed.
                searchBar.searchBarStateLiveData.observe(
                    viewLifecycleOwner,
                    Observer {
                        when (it) {
                            // Closing the bar and clearing its text both send an empty query, the
                            // same request as for no filter.
                            SearchBar.State.Close -> {
                                viewModel.search("")
                            }
                            SearchBar.State.IsEmpty -> {
                                viewModel.search("")
                            }
                            is SearchBar.State.TextChange -> {
                                viewModel.search(it.text)
                            }
                        }
                    }
                )
            }

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // For this fragment the superclass returns a BottomSheetDialog, which OnShowListener later
        // casts to.
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet size is only known once the dialog is shown and the content is measured, so
        // the sizing logic runs in the show listener. A rebuilt sheet closes instead.
        if (savedInstanceState != null) dismissAllowingStateLoss() else dialog.setOnShowListener(OnShowListener(dialog))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached here; the fragment returns it and the dialog hosts it.
        binding = FragmentBtmSheetSelectionSearchBinding.inflate(inflater, container, false)
        // The title bar views are looked up inside the same root, so its ids must be present in
        // the fragment layout.
        titleBarBinding = CustomBottomSheetSearchTitleBarWPullbarBinding.bind(bindingList.root).apply {
            bindTitleAdjust()
        }

        titleBarBindingList.title.apply {
            text = title
        }

        recyclerView = bindingList.selectionList.also {
            if (adapter == null) {
                adapter = SelectionAdapter(
                    selectionLimit = selectionCount,
                    forceSelect = forceSelectMode,
                )
            }

            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        }

        consNoResult = bindingList.noResultLayout

        // Force mode with no preselection picks the first element, e.g. data [A, B] with nothing
        // selected becomes selection [A]; an empty list selects nothing.
        if (forceSelectMode && selectedData.isEmpty() && data.isNotEmpty()) {
            selectedData.add(data[0])
        }

        adapter!!.setItemsAndSelection(data, selectedData)
        // true shows unselect-all unless force mode forbids clearing, and turns the confirm button
        // blue when buttons exist.
        adapter!!.hasSelection.observe(this, Observer {
            when (it) {
                true -> {
                    if (forceSelectMode) {
                        titleBarBindingList.textUnselectAll.visibility = View.GONE
                    } else {
                        titleBarBindingList.textUnselectAll.visibility = View.VISIBLE
                    }

                    if (hasButtons) {
                        bindingList.buttonsBinding.posButton.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.bg_blue_corner_8dp,
                            null
                        )
                    }
                }
                // The gray confirm button marks that confirming is not possible, which only holds
                // in force mode; without force mode the background is left as it is.
                false -> {
                    titleBarBindingList.textUnselectAll.visibility = View.GONE
                    if (forceSelectMode && hasButtons) {
                        bindingList.buttonsBinding.posButton.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.bg_gray_bbbfd3_corner_8dp,
                            null
                        )
                    }
                }
            }
        })

        adapter!!.events.observe(this, Observer {
            when (it) {
                is SelectionEvent.SelectedItemChanged -> {
                    // Only single selection without buttons closes on a pick; with buttons, the
                    // result waits for the confirm button.
                    if (selectionCount == 1 && !hasButtons) {
                        if (forceSelectMode) {
                            // In force mode a tap that leaves nothing selected neither reports nor
                            // closes.
                            if (adapter!!.selectedItems.isNotEmpty()) {
                                onSelectedListener.onSelectionChanged(
                                    selectedItems = adapter!!.selectedElements,
                                )
                                dismiss()
                            }
                        } else {
                            onSelectedListener.onSelectionChanged(
                                selectedItems = adapter!!.selectedElements,
                            )
                            dismiss()
                        }
                    }
                }
                is SelectionEvent.SelectedItemCountReched -> {
                    Toast.makeText(
                        requireContext(), getString(R.string.selection_search_limit_reached),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        titleBarBindingList.textUnselectAll.setOnClickListener {
            onUnselectClick(it)
        }

        // Must run after the bindings exist, because it reaches the button row through
        // bindingList.
        updateButtons(hasButtons)

        return bindingList.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the bindings here makes any later bindingList access throw, including from a
        // show listener that runs late.
        binding = null
        titleBarBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First access of viewModel, so the view model is built here with the data read in
        // onAttach.
        viewModel.results.observe(
            this,
            Observer { data ->
                when (data) {
                    is UiResult.Data -> {
                        // An empty result list also switches to the no-result layout; other result
                        // states leave the screen unchanged.
                        adapter?.setItems(data.item)
                        setNoResultVisible(data.item.isEmpty())
                    }
                    is UiResult.Empty -> {
                        setNoResultVisible(true)
                    }
                    else -> Unit
                }
            })
    }

    private fun onUnselectClick(view: View) {
        // The selection is cleared before the callback runs, so the callback sees an empty
        // adapter; without a callback the sheet stays open and nothing is reported.
        adapter!!.clearSelection()
        onSelectedUnselectListener?.attach(this)
    }

    private fun onNagButtonClick(view: View) {
        // Closes without reporting, so the caller keeps its previous selection.
        dismiss()
    }

    private fun onPosButtonClick(view: View) {
        // A non-empty selection is reported and closes the sheet; an empty one is reported as an
        // empty list only outside force mode, and in force mode the tap does nothing.
        if (adapter!!.selectedElements.isNotEmpty()) {
            onSelectedListener.onSelectionChanged(
                selectedItems = adapter!!.selectedElements,
            )
            dismiss()
        } else {
            if (!forceSelectMode) {
                onSelectedListener.onSelectionChanged(emptyList())
                dismiss()
            }
        }
    }

    /**
     * The close image is only shown on a tall sheet; it reports onClear and closes without a
     * selection.
     */
    private fun onCloseSearchClick(view: View) {
        onSelectedListener.onClear()
        dismiss()
    }

    /**
     * Runs after the dialog is shown, when the content has been measured and the sheet height can
     * be chosen from it.
     */
    inner class OnShowListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface?) {
            val bottomSheet =
                dialog.findViewById<View>(co.jalmenix.jalmenix.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // The collapsed height equals the content height, so the sheet first shows all
            // measured content.
            behavior.peekHeight = bindingList.root.measuredHeight

            val peakHeight = bindingList.root.measuredHeight
            val windowManager =
                dialog.context.applicationContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val height: Int
            // API 30 and later read the current window bounds; older versions read the default
            // display metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                height = windowMetrics.bounds.height()
            } else {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                height = displayMetrics.heightPixels
            }
            val realHeight = height.toFloat()

            // With a 2000 px window, content of 800 px is below 1000 and gets a 1000 px sheet;
            // content of 1900 px is above 1800 and gets a 1900 px sheet with search; content of
            // 1500 px matches neither, keeping only the peek height and no search bar.
            if (peakHeight.toDouble() < realHeight * 0.5) {
                // 50% dialog
                applyHalfSheetHeightPx(dialog as BottomSheetDialog, realHeight)
            } else if (peakHeight.toDouble() > realHeight * 0.9) {
                // 100% dialog
                applySheetHeightPx(dialog as BottomSheetDialog, peakHeight)
                showSearchBarAndCloseBtn()
            }
        }
    }
}
