/*
 * Shows a bottom sheet that lists action icon items and reports the chosen one to a listener.
 * newInstance packs the title, items, category flag and display bundle into the arguments, and
 * onAttach copies them into fields. The view model is created lazily on its first read in
 * onCreateView, so onAttach must have filled items by then. refresh asks the view model for items,
 * and each Data state it emits replaces the adapter's list. When the dialog shows, the sheet's
 * height is set from the window height: half height, full height, or left to wrap its content.
 */
package co.jalmenix.jalmenix.action_icon_bottom_sheet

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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.CustomBottomSheetSearchTitleBarWPullbarBinding
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetActionIconBinding
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.permission.bindTitleAdjust
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt

internal class ActionIconBottomSheetFragment() : BottomSheetDialogFragment() {

    /**
     * The listener is kept only in a field, not in the arguments. A fragment that the system
     * re-creates through the no-argument constructor therefore keeps the no-op listener.
     */
    constructor(onActionSelectListener: ActionIconListener) : this() {
        actionSelectListener = onActionSelectListener
    }

    /**
     * Sets the sheet to half the window height, rounded. For example, a height of 2001 px gives
     * 1000.5, which rounds to 1001. Expanding the sheet opens it at that height instead of at the
     * peek height.
     */
    private fun setHalfHeight(actionIconDialog: BottomSheetDialog, maxHeightLimit: Float) {
        val bottomSheet = actionIconDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams?.height = (0.5 * maxHeightLimit).roundToInt()
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Sets the sheet to the full window height, cutting off any fraction (2340.7 becomes 2340),
     * and expands it.
     */
    private fun setFullHeight(actionIconDialog: BottomSheetDialog, maxHeightLimit: Float) {
        val bottomSheet = actionIconDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams?.height = maxHeightLimit.toInt()
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Sets the peek height to the measured content height so the collapsed sheet shows all of the
     * content. It then compares that same measured height with the window height to pick a sizing
     * rule.
     */
    private fun Dialog.onSheetShown(actionIconDialog: Dialog, sheetDialog: Dialog, di: DialogInterface) {
        val bottomSheetDialog: BottomSheetBehavior<View> = BottomSheetBehavior.from(actionIconDialog.findViewById<View>(R.id.design_bottom_sheet))

        val contentHeight = binding.root.measuredHeight
        bottomSheetDialog.peekHeight = contentHeight

        val realHeight = binding.root.measuredHeight
        // On API 30 and above, the height comes from the current window bounds. Older versions
        // read it from the default display's metrics.
        val maxHeightLimit = run {
            val applicationContext =  sheetDialog.context.applicationContext
            val wm = applicationContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                wm.currentWindowMetrics.bounds.height()
            } else {
                DisplayMetrics().also {
                    metrics -> wm.defaultDisplay.getMetrics(metrics)
                }.heightPixels
            }

        }.toFloat()

        // With a window height of 2000 px: content of 900 is below 1000, so the sheet is set to
        // half height. Content of 1850 is above 1800, so it is set to full height. Content of 1400
        // falls between the two limits and keeps its wrapped height.
        when {
            realHeight < maxHeightLimit * 0.5 -> {
                setHalfHeight(actionIconDialog as BottomSheetDialog, maxHeightLimit)
            }
            realHeight > maxHeightLimit * 0.9 -> {
                setFullHeight(actionIconDialog as BottomSheetDialog, maxHeightLimit)
            }
            else -> {
                //  let the content wrap
            }

        }

    }

    var uiBundle: ActionIconBottomSheetUiBundle? = null

    private var title: String? = null

    private var adapter: ActionIconAdapter? = null
    private lateinit var recyclerView: RecyclerView

    private var _binding: FragmentBtmSheetActionIconBinding? = null
    /**
     * Only valid from inflation in onCreateView until onDestroyView clears it. Reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var titleBarBinding: CustomBottomSheetSearchTitleBarWPullbarBinding
    /**
     * The default does nothing, so the click handler and dismiss can always call the listener
     * without a null check.
     */
    private var actionSelectListener: ActionIconListener = NoOpActionSelectListener()

    private var items: List<ActionIconItem> = ArrayList()

    // items are populated in onAttach()
    private val viewModel: ActionIconBottomSheetViewModel by lazy {
        // The factory receives items the first time viewModel is read. onAttach must fill items before
        // then, or the view model starts with the empty list.
        ViewModelProvider(this, ActionIconViewModelFactory(items.toMutableList())).get(ActionIconBottomSheetViewModel::class.java)
    }

    /**
     * onAttach can replace this with the argument value. onCreateView passes it to the view
     * model's refresh.
     */
    var showCategory = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {

            // The sizing runs each time the dialog is shown.
            setOnShowListener { di ->
                onSheetShown(this, this, di)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBtmSheetActionIconBinding.inflate(inflater, container, false)
        // The title bar views are bound from the same root, so the fragment's layout must contain
        // them.
        titleBarBinding = CustomBottomSheetSearchTitleBarWPullbarBinding.bind(binding.root).apply { bindTitleAdjust() }
        titleBarBinding.title.text = title
        titleBarBinding.title.visibility = View.VISIBLE
        titleBarBinding.endLine.visibility = View.VISIBLE
        recyclerView = binding.recycler

        // The adapter field is not cleared in onDestroyView. A re-created view reattaches the same
        // adapter and keeps its items.
        if (adapter == null) {
            adapter = ActionIconAdapter(uiBundle)
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Each click is forwarded to the listener, and then dismiss closes the sheet, which also calls
        // onDismiss.
        adapter!!.clickEvents.observe(this) { i ->
            actionSelectListener.onItemSelected(i.selectedItem)
            dismiss()
        }
        // This produces the uiState updates that onViewCreated observes.
        viewModel.refresh(showCategory)
        return binding.root
    }

    /**
     * onDismiss runs only when dismiss() is called on this fragment, as after a click, and only
     * after the sheet starts closing.
     */
    override fun dismiss() {
        super.dismiss()
        actionSelectListener.onDismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // populate data for items, title from bundle
        arguments?.let {
            // Any key missing from the arguments leaves the field's current value unchanged.
            showCategory = it.getBoolean(SHOW_CATEGORY_KEY, showCategory)
            title = it.getString(TITLE_KEY, title)
            val list = it.getParcelableArrayList<ActionIconItem>(DATA_KEY)
            // A missing list leaves items empty, so the view model is created with no items.
            if (list != null) {
                items = list.toList()
            }
            val argumentUiBundle = it.getParcelable<ActionIconBottomSheetUiBundle>(
                UI_BUNDLE_KEY
            )
            if (argumentUiBundle != null) {
                uiBundle = argumentUiBundle
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only Data changes the list. Progress, error and empty states leave the shown items as
        // they are.
        viewModel.uiState.observe(this) {
           when (it) {
               is UiResult.Data -> adapter?.replaceItems(it.item)
               is UiResult.ShowProgress -> Unit
               is UiResult.DismissProgress -> Unit
               is UiResult.Error -> Unit
               is UiResult.Empty -> Unit
           }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only listeners that also implement OnMoreActionSelected are told about a cancel. Other
        // listeners get no call.
        if (actionSelectListener is OnMoreActionSelected) {
            (actionSelectListener as OnMoreActionSelected).onCancel()
        }
    }

    private class NoOpActionSelectListener : ActionIconListener {
        override fun onItemSelected(actionIconElement: ActionIconElement) {
            return // do nothing
        }

        override fun onDismiss() {
            return // do nothing
        }

    }

    companion object {
        private const val TITLE_KEY = "TITLE"
        private const val DATA_KEY = "DATA"
        private const val SHOW_CATEGORY_KEY = "SHOW_CATEGORY"
        private const val TAG = "ActionIconBottomSheetFragment"
        private const val UI_BUNDLE_KEY = "UI_BUNDLE"

        /**
         * A null uiBundle is stored as null. onAttach then reads back null and leaves the uiBundle
         * field unchanged.
         */
        fun newInstance(
            title: String? = "",
            onActionSelectListener: ActionIconListener,
            data: ArrayList<ActionIconItem>,
            showCategory: Boolean = true,
            uiBundle: ActionIconBottomSheetUiBundle?
        ): ActionIconBottomSheetFragment {
            return ActionIconBottomSheetFragment(onActionSelectListener).apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(DATA_KEY, data)
                    putString(TITLE_KEY, title)
                    putBoolean(SHOW_CATEGORY_KEY, showCategory)
                    putParcelable(UI_BUNDLE_KEY, uiBundle)
                }
            }
        }
    }

}
