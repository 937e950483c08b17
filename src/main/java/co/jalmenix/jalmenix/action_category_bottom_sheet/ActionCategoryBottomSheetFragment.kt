/*
 * Shows a bottom sheet that lists ActionElement items from its arguments, lets the user pick one,
 * and reports picks, cancels and closes to an ActionCategoryListener. newInstance packs the inputs
 * into arguments and onAttach unpacks them into fields. The lazily built view model takes the list
 * from those fields. onCreateView wires the adapter and its click events, and onViewCreated sets
 * the title and close icon and renders view-model results. The dialog's show listener measures the
 * content against the display height, then sizes the sheet and, for very tall content, turns on
 * the search bar.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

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
import androidx.annotation.AnyRes
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconEvent
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.databinding.CustomBottomSheetSearchTitleBarWPullbarBinding
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetActionIconBinding
import co.jalmenix.jalmenix.util.LastItemSpacingDecoration
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.permission.bindTitleAdjust
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt

/**
 * The listener is a field, not an argument, so only an instance made through newInstance or the
 * primary constructor receives callbacks.
 */
class ActionCategoryBottomSheetFragment(
    private var onActionSelectedListener: ActionCategoryListener<ActionElement>
) : BottomSheetDialogFragment() {

    /**
     * The system rebuilds the sheet (rotation, restore) through this constructor. Its listener is
     * not saved, so the rebuilt sheet closes in onCreateDialog.
     */
    constructor() : this(object : ActionCategoryListener<ActionElement> {
        override fun onItemSelected(position: Int, actionElement: ActionElement) = Unit
        override fun onDismiss() = Unit
    })

    companion object {
        const val SELECTED_ACTION_KEY = "SELECTED_ACTION"
        const val SHOW_UI_ACTION_KEY = "SHOW_UI_ACTION"
        const val TITLE_KEY = "TITLE"
        const val DATA_KEY = "DATA"
        const val SHOW_CATEGORY_KEY = "SHOW_CATEGORY"
        const val CLOSE_RES_ID_KEY = "CLOSE_RES_ID"
        fun newInstance(
            title: String? = "",
            onActionSelectedListener: ActionCategoryListener<ActionElement>,
            data: ArrayList<ActionElement>,
            selectedAction: ActionElement?,
            closeResId: Int? = null,
            showCategory: ActionCategoryBottomSheetUiBundle
        ): ActionCategoryBottomSheetFragment {
            val fragment = ActionCategoryBottomSheetFragment(onActionSelectedListener)
            val args = Bundle()
            args.putParcelableArrayList(DATA_KEY, data)
            args.putString(TITLE_KEY, title)
            args.putParcelable(SHOW_UI_ACTION_KEY, showCategory)
            args.putParcelable(SELECTED_ACTION_KEY, selectedAction)
            // When no close resource is given the key stays absent, so onAttach reads -1 and
            // onViewCreated leaves the close icon untouched.
            if (closeResId != null) args.putInt(CLOSE_RES_ID_KEY, closeResId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Replaced in onAttach by a copy of the argument list; stays empty if no list was passed.
     */
    private var actions: List<ActionElement> = ArrayList()

    /**
     * The factory captures actions when this is first read, so the first read must come after
     * onAttach; that is the getShowingItems call in onCreateView.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ActionCategoryViewModelFactory(actions)).get(ActionCategoryViewModel::class.java)
    }

    @AnyRes
    private var closeResId: Int? = -1

    private lateinit var recyclerView: RecyclerView

    private var iconBinding: FragmentBtmSheetActionIconBinding? = null
    private var adapter: ActionCategoryAdapter? = null
    private var title = ""
    private var selectedAction: ActionElement? = null
    private var searchTitleBinding: CustomBottomSheetSearchTitleBarWPullbarBinding? = null
    private var uiBundle = ActionCategoryBottomSheetUiBundle()

    /**
     * Stretches the sheet to the full given height and expands it; does nothing if the sheet
     * container is not found.
     */
    private fun expandSheet(dialog: BottomSheetDialog?, height: Float) {
        val bottomSheet = dialog!!.findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        )
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams?.height = height.toInt()
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Example: a display height of 2000 px gives a sheet 1000 px tall.
     */
    private fun halfExpandSheet(dialog: BottomSheetDialog?, height: Float) {
        val bottomSheet = dialog!!.findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        ) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        layoutParams?.height = (height * .5).roundToInt()
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Exactly one of the no-result layout and the list is visible at a time.
     */
    private fun setEmptyStateVisible(isShow: Boolean) {
        iconBinding!!.noResultLayout.isVisible = isShow
        recyclerView.isVisible = !isShow
    }

    /**
     * Only called from the show listener for tall content, so shorter sheets never get a working
     * search bar.
     */
    private fun setupSearchBar() {
        searchTitleBinding!!.apply {
            imageClose.apply {
                isVisible = true
                // This replaces any close click listener set in onViewCreated, so in this mode
                // closing never calls onPrimaryAction.
                setOnClickListener {
                    onActionSelectedListener.onDismiss()
                    // Calls the superclass dismiss so the overriding dismiss does not report
                    // onDismiss a second time.
                    super@ActionCategoryBottomSheetFragment.dismiss()
                }
            }
            searchBar.apply {
                isVisible = true
                searchBarStateLiveData.observe(viewLifecycleOwner) {
                    when(it) {
                        // Both an emptied and a closed search bar query with an empty string.
                        SearchBar.State.IsEmpty -> {
                            viewModel.getSearchResults("")
                        }
                        SearchBar.State.Close -> {
                            viewModel.getSearchResults("")
                        }
                        is SearchBar.State.TextChange -> {
                            viewModel.getSearchResults(it.text)
                        }
                    }
                }
            }

        }
    }

    /**
     * Each value is overwritten only when its argument is present, except closeResId, which falls
     * back to -1. A null title that was put into the bundle reads back as the current default, "".
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            it.getParcelable<ActionCategoryBottomSheetUiBundle>(SHOW_UI_ACTION_KEY)?.let { bundle ->
                uiBundle = bundle
            }

            closeResId = it.getInt(CLOSE_RES_ID_KEY, -1)
            title = it.getString(TITLE_KEY, title)
            it.getParcelableArrayList<ActionElement>(DATA_KEY)?.let { list ->
                actions = list.toList()
            }

            it.getParcelable<ActionElement>(SELECTED_ACTION_KEY)?.let { action ->
                selectedAction = action
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        iconBinding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or an outside tap reaches here; an OnMoreActionListener gets
        // onSecondaryAction instead of onDismiss.
        when (val listener = onActionSelectedListener) {
            is OnMoreActionListener -> {
                listener.onSecondaryAction()
            }
            else -> {
                listener.onDismiss()
            }
        }

    }

    /**
     * Reports onDismiss after every dismiss call made from this class, so a selection yields
     * onItemSelected followed by onDismiss.
     */
    override fun dismiss() {
        super.dismiss()
        onActionSelectedListener.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        iconBinding = FragmentBtmSheetActionIconBinding.inflate(inflater, container, false)
        // The title bar views are looked up inside the icon layout's root, so that layout must
        // contain them.
        searchTitleBinding = CustomBottomSheetSearchTitleBarWPullbarBinding.bind(iconBinding!!.root)

        searchTitleBinding!!.apply {
            bindTitleAdjust()
            endLine.isVisible = true
        }


        recyclerView = iconBinding!!.recycler
        // The adapter outlives the view, so a recreated view reuses it and the items it already
        // holds.
        adapter ?: run {
            adapter = ActionCategoryAdapter(
                uiBundle
            )
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        adapter!!.clickEvents.observe(this, {
            when (it) {
                is ActionIconEvent.ActionIconItemSelected -> {
                    onActionSelectedListener.onItemSelected(it.position, it.selectedItem)
                    dismiss()

                }
                is ActionIconEvent.ActionImageItemClick -> {
                    // Image clicks only forward a dismiss request to an
                    // ActionCategoryDismissListener; the sheet itself stays open.
                    when (val listener = onActionSelectedListener) {
                        is ActionCategoryDismissListener -> listener.onDismissRequest()
                        else -> Unit
                    }
                }
            }
        })


        // Loads the items chosen by showCategory; they arrive through the results LiveData
        // observed in onViewCreated.
        viewModel.getShowingItems(uiBundle.showCategory)

        if (uiBundle.showUnselectAll) {
            // "Unselect all" appears only when the bundle enables it and an action was
            // preselected.
            searchTitleBinding!!.textUnselectAll.isVisible = selectedAction != null
        } else {
            searchTitleBinding!!.textUnselectAll.isVisible = false
        }

        searchTitleBinding!!.textUnselectAll.setOnClickListener {
            // Hands this fragment to the listener without dismissing the sheet.
            onActionSelectedListener.onDialogShown(this)
        }
        return iconBinding!!.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A rebuilt sheet closes without sizing.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        val dialog = super.onCreateDialog(savedInstanceState)

        // Runs once the dialog is shown, when the content has a measured height to size against.
        dialog.setOnShowListener {
            val behavior = BottomSheetBehavior.from(
                dialog.findViewById<View>(R.id.design_bottom_sheet)
            )
            behavior.peekHeight = iconBinding!!.root.measuredHeight

            val contentHeight = iconBinding!!.root.measuredHeight
            val windowManager =
                dialog.context.applicationContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // API 30 and later read the current window bounds; older versions read the default
            // display metrics.
            val displayHeight: Float =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowManager.currentWindowMetrics.bounds.height().toFloat()
                } else {
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    metrics.heightPixels.toFloat()
                }

            // Short content opens at half the screen height; very tall content
            // fills the screen and shows the search bar.
            when {
                // Example with a 2000 px display: 800 px of content is below 1000 and gets a 1000
                // px sheet. 1900 px of content is above 1800 and fills the screen. 1200 px matches
                // neither case and keeps the default sizing, with the peek height set to the
                // content height.
                contentHeight < (0.5 * displayHeight) -> {
                    halfExpandSheet(dialog as BottomSheetDialog, displayHeight)
                }
                contentHeight > (0.9 * displayHeight) -> {

                    // Adds LastItemSpacingDecoration sized by dimen_120dp. It is added on every
                    // show that takes this branch.
                    recyclerView.addItemDecoration(
                        LastItemSpacingDecoration(
                            resources.getDimensionPixelOffset(
                                R.dimen.dimen_120dp
                            )
                        )
                    )
                    expandSheet(dialog as BottomSheetDialog, displayHeight)
                    setupSearchBar()
                }
            }

        }

        return dialog
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchTitleBinding!!.title.text = title

        // In practice this runs only when newInstance received a close resource.
        if (closeResId == null || closeResId != -1) {
            searchTitleBinding!!.imageClose.apply {
                // A null showCloseIconAnyway hides the icon, though the image and click handler
                // are still set.
                isVisible = uiBundle.showCloseIconAnyway ?: false
                setImageResource(closeResId!!)
                setOnClickListener {
                    when (val listener = onActionSelectedListener) {
                        is OnMoreActionListener -> listener.onPrimaryAction()
                        else -> Unit
                    }
                    // The close icon reports onPrimaryAction to an OnMoreActionListener, then
                    // dismiss reports onDismiss.
                    dismiss()
                }
            }
        }

        // Uses the view lifecycle, so updates stop when the view is destroyed.
        viewModel.results.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Empty -> {
                    setEmptyStateVisible(true)
                }
                is UiResult.Data -> {
                    // selectedAction is passed with every update so the adapter can mark it. An
                    // empty list shows the no-result layout just as UiResult.Empty does, and other
                    // result types are ignored.
                    adapter?.updateItems(it.item, selectedAction)
                    setEmptyStateVisible(it.item.isEmpty())

                }
                else -> Unit

            }
        }
    }

}
