/*
 * Shows a list of web conversations in a bottom sheet, with the title and list set by newInstance.
 * A tapped conversation goes to the callback given at construction, and then the sheet dismisses
 * itself. onCreateView inflates the layout, binds the search title bar onto it and attaches a
 * WebConversationAdapter. onViewCreated then submits the list and wires the row and close clicks.
 * When the dialog shows, its sheet is sized to the full window height and expanded.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor.web_conversations_bottom_sheet

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.WebContactConversation
import co.jalmenix.jalmenix.databinding.CustomBottomSheetSearchTitleBarWPullbarBinding
import co.jalmenix.jalmenix.databinding.FragmentBtmSheetWebConversationsBinding
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.permission.bindTitleAdjust
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WebConversationsDialog(
    val onItemClicked: (WebContactConversation) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * The system rebuilds the sheet (rotation, restore) through this constructor, without its callback;
     * the customer information screen it opens on closes with it when rebuilt.
     */
    constructor() : this({})

    /**
     * Both values go through the fragmentArgument delegate. newInstance sets them, and title is
     * read in onCreateView.
     */
    private var webConversations: ArrayList<WebContactConversation> by fragmentArgument()
    private var title: String by fragmentArgument()

    private lateinit var contentBinding: FragmentBtmSheetWebConversationsBinding
    private lateinit var searchBarBinding: CustomBottomSheetSearchTitleBarWPullbarBinding
    private var adapter: WebConversationAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                val btmSheet = BottomSheetBehavior.from(
                    findViewById<View>(R.id.design_bottom_sheet)
                )

                // contentBinding is lateinit, but it is already set here because the show listener
                // runs after onCreateView has inflated the content.
                btmSheet.peekHeight = contentBinding.root.measuredHeight

                val windowManager = context.applicationContext
                    ?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // API 30 and later read the current window bounds. Older versions fall back to the
                // metrics that the default display fills into DisplayMetrics.
                val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowManager.currentWindowMetrics.bounds.height()
                } else {
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    metrics.heightPixels
                }

                applyHeight(this as BottomSheetDialog, height.toFloat().toInt())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        contentBinding = FragmentBtmSheetWebConversationsBinding.inflate(
            inflater, container, false
        ).also { content ->
            searchBarBinding = CustomBottomSheetSearchTitleBarWPullbarBinding.bind(content.root)
            searchBarBinding.bindTitleAdjust()

            searchBarBinding.title.text = title

            // An existing adapter is kept when the view is rebuilt, so the same instance is
            // attached again.
            adapter = adapter ?: WebConversationAdapter()
            with(content.recyclerView) {
                // The name is qualified because, inside with, a bare adapter means the
                // RecyclerView's own property.
                adapter = this@WebConversationsDialog.adapter
                layoutManager = LinearLayoutManager(requireContext())
            }
        }

        return contentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter?.apply {
            submitList(webConversations)
            // Inside apply this name refers to the adapter's property, which is why the fragment's
            // own callback is reached through notifyItemClicked.
            onItemClicked = {
                notifyItemClicked(it)
                dismiss()
            }
        }

        searchBarBinding.imageClose.apply {
            visibility = View.VISIBLE
            setOnClickListener { dismiss() }
        }
    }

    private fun notifyItemClicked(conversation: WebContactConversation) {
        onItemClicked(conversation)
    }

    private fun applyHeight(dialog: BottomSheetDialog?, height: Int) {
        // The call throws if dialog is null, and does nothing if the sheet view is missing.
        // Setting the sheet's height to the window height and expanding it makes the sheet take
        // the window's full height.
        dialog!!
            .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.let { btmSheet ->
                val behavior = BottomSheetBehavior.from(btmSheet)
                val btmSheetLayoutParams = btmSheet.layoutParams
                btmSheetLayoutParams?.height = height
                btmSheet.layoutParams = btmSheetLayoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
    }

    companion object {
        const val TAG = "WebConversationsDialog"

        /**
         * Both arguments are set on the new instance, so they exist before the system calls
         * onCreateView.
         */
        fun newInstance(
            webConversations: ArrayList<WebContactConversation>,
            title: String,
            onItemClicked: (WebContactConversation) -> Unit
        ) =
            WebConversationsDialog(onItemClicked).apply {
                this.webConversations = webConversations
                this.title = title
            }
    }

}
