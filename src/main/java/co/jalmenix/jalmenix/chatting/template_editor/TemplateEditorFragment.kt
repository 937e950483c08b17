/*
 * Shows one template component (header, body or button) in a full-height bottom sheet, where its
 * parameters are filled in and previewed, and passes the result back to a presenter. The presenter
 * must arrive through accept before onCreate, so that the adapter is built with it. The component
 * must arrive through showGroup before the view is created, or the sheet closes at once. After
 * that, the presenter drives the sheet through showParams, updateParams and showSendingParams,
 * which write params into component.tags and re-render the preview. Quick reply buttons instead
 * use a Compose view backed by the view model, whose flows are collected until onDestroyView.
 */
package co.jalmenix.jalmenix.chatting.template_editor

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply
import co.jalmenix.jalmenix.custom_view.ProgressDialog
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReplyViewModel
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.data.bean.ChatRoom
import co.jalmenix.jalmenix.data.bean.MessageGroup
import co.jalmenix.jalmenix.data.bean.MessageItem
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.KeyboardHeightObserver
import co.jalmenix.jalmenix.util.ScreenUtils
import co.jalmenix.jalmenix.util.TemplateMessageHelper

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class TemplateEditorFragment : Hilt_TemplateEditorFragment(), TemplateEditorContract.View2, View.OnClickListener {

    /**
     * Copy of the component's tags taken in showGroup; hasUnsavedChanges compares the current tags
     * against it.
     */
    private var originalParams: ArrayList<String> = arrayListOf()

    /**
     * Scoped to this fragment by viewModels(). It feeds the quick reply Compose content and
     * answers isPayloadChanged for the back button.
     */
    internal val viewModel: TemplateEditorQuickReplyViewModel by viewModels()

    private val progressDialog = ProgressDialog.newInstance()

    /**
     * Holds the parent job started in observeViewModel, so that onDestroyView can cancel every
     * collector at once.
     */
    private val jobHolder = CompositeCoroutinesJob()

    /**
     * Quick reply buttons ask the view model whether their payload changed; every other component
     * compares tags with originalParams. Only the non quick reply path tells the presenter about
     * the component, and only when the user confirms leaving. With no changes the sheet just
     * closes.
     */
    private val backClickListener = View.OnClickListener {
        if (component?.type == "QUICK_REPLY") {
            component?.let {
                if (viewModel.isPayloadChanged(it)) showDiscardDialog() else dismiss()
            }
        } else {
            if (hasUnsavedChanges()) showDiscardDialog({ presenter?.onGroupSelected(component) }) else dismiss()
        }
    }

    // View relative fields
    private var backImageView: ImageView? = null
    private var titleView: TextView? = null
    private var templateTextView: TextView? = null
    private var textPreviewView: TextView? = null
    private var buttonNameTitleView: TextView? = null
    private var buttonNameView: TextView? = null
    private var buttonFormatTitleView: TextView? = null
    private var buttonContentView: TextView? = null
    private var flowIdView: TextView? = null
    private var screenIdView: TextView? = null
    private var buttonPreviewLayout: ConstraintLayout? = null
    private var buttonFormatLayout: ConstraintLayout? = null
    private var flowIdLayout: ConstraintLayout? = null
    private var screenIdLayout: ConstraintLayout? = null
    private var primaryButton: Button? = null
    private var secondaryButton: Button? = null
    private var quickReplyComposeView: ComposeView? = null

    private var templateBean: ChatRoom? = null
    /**
     * Set only by showGroup and not saved with the fragment, so it is null after the system
     * rebuilds the sheet.
     */
    internal var component: MessageGroup? = null

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var paramsRecyclerView: RecyclerView? = null

    /**
     * True when the component is a MessageItem. It decides between the button layout and the text
     * layout in refreshViews.
     */
    private var isButtonComponent = false

    private var paramsList: ArrayList<String>? = null

    /**
     * Nullable until accept runs. Methods called by the presenter dereference it with !!.
     */
    private var presenter: TemplateEditorContract.Presenter? = null

    override fun accept(presenter: TemplateEditorContract.Presenter) {
        this.presenter = presenter
    }

    private var adapter: TemplateEditorAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter captures whatever presenter is set at this point, and the guard keeps an
        // existing adapter from being replaced.
        if (adapter == null) {
            adapter = TemplateEditorAdapter(presenter)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView =
            inflater.inflate(R.layout.fragment_btm_sheet_template_editor, container, false)

        backImageView = fragmentView.findViewById(R.id.image_view_back_template_editor)

        titleView = fragmentView.findViewById(R.id.text_view_title_template_editor)

        templateTextView = fragmentView.findViewById(R.id.text_view_template_template_editor)
        textPreviewView =
            fragmentView.findViewById(R.id.text_view_template_text_preview_template_editor)

        buttonNameTitleView =
            fragmentView.findViewById(R.id.text_view_template_button_name_title_template_editor)
        buttonNameView =
            fragmentView.findViewById(R.id.text_view_template_button_name_template_editor)
        buttonFormatTitleView =
            fragmentView.findViewById(R.id.text_view_template_button_format_title_template_editor)
        buttonContentView =
            fragmentView.findViewById(R.id.text_view_template_button_content_template_editor)
        buttonPreviewLayout =
            fragmentView.findViewById(R.id.cons_layout_template_button_preview_template_editor)
        quickReplyComposeView =
            fragmentView.findViewById(R.id.quick_reply_compose_view)
        buttonFormatLayout = fragmentView.findViewById(R.id.cons_layout_template_button_format)
        flowIdLayout = fragmentView.findViewById(R.id.cons_layout_template_button_flow_id)
        screenIdLayout = fragmentView.findViewById(R.id.cons_layout_template_button_screen_id)

        flowIdView = fragmentView.findViewById(R.id.text_view_template_flow_id_template_editor)
        screenIdView = fragmentView.findViewById(R.id.text_view_template_screen_id_template_editor)

        // The back icon uses backClickListener, which checks for unsaved changes, rather than this
        // fragment's onClick.
        backImageView?.setOnClickListener(backClickListener)

        paramsRecyclerView = fragmentView.findViewById(R.id.recycler_template_params_list)
        paramsRecyclerView?.layoutManager = LinearLayoutManager(context)
        // Uses the adapter built in onCreate, which always runs before onCreateView.
        paramsRecyclerView?.adapter = adapter

        KeyboardHeightObserver(activity, fragmentView)
        return fragmentView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt by the system (rotation, restore), the sheet has no component, as it is not
        // saved: it closes instead of being shown.
        if (component == null) return dismissAllowingStateLoss()
        isButtonComponent = component is MessageItem
        refreshViews()
        observeViewModel()
        loadQuickReply()
    }

    /**
     * Returns two indices for every "{{" or "}}" pair, so each placeholder takes four entries.
     * Example: "Hi {{1}}" gives [3,4,6,7]. A template shorter than two characters gives an empty
     * list.
     */
    private fun findPlaceholders(template: String): ArrayList<Int> {
        val sequence = template.subSequence(0, template.length)
        val placeholders = arrayListOf<Int>()
        for (i in 0 until sequence.length - 1) {
            val targetString = sequence.subSequence(i, i + 2).toString()
            if (targetString == "{{" || targetString == "}}"
            ) {
                placeholders.add(i)
                placeholders.add(i + 1)
            }
        }
        return placeholders

    }

    /**
     * Turns each brace pair into two spaces, so the text keeps its length and the offsets from
     * findPlaceholders still point at the right characters. It then bolds and underlines from the
     * first "{" to the last "}" of each placeholder. Example: "Hi {{1}}" becomes "Hi   1  " with
     * both spans covering offsets 3 to 8.
     */
    private fun highlightPlaceholders(template: String): SpannableString {
        val placeholders = findPlaceholders(template)
        val lastLinesByLine = template.split(Regex(" "))
        val availableText = lastLinesByLine.indexOfLast { x -> x.isNotEmpty() }
        val amendLineByLine = if (availableText < 0) {
            listOf()
        } else {
            lastLinesByLine.take(availableText + 1)
        }.toTypedArray()
        var lines = template.replace("{{", "  ")
        lines = lines.replace("}}", "  ")
        val spannableString = SpannableString(lines)
        for (i in 0 until placeholders.size / 4) {
            // Bold
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                placeholders[i * 4],
                placeholders[i * 4 + 3] + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                UnderlineSpan(),
                placeholders[i * 4],
                placeholders[i * 4 + 3] + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString

    }

    /**
     * Fills the params in first and highlights afterwards, because the highlight step removes the
     * braces that replacePlaceholders looks for.
     */
    private fun buildPreviewText(template: String, paramsArrayList: ArrayList<String>) =
        highlightPlaceholders(replacePlaceholders(template, paramsArrayList))

    /**
     * The title depends on the component's class and type. A null component reaches the !! in the
     * else branch and throws.
     */
    private fun getEditButtonLabel(component: MessageGroup?): String {
        return if (component is MessageItem) {
            if (component.type == "URL" && component.isSelected) {
                JalmenixApplication.getAppContext().getString(R.string.template_editor_edit_button)
            } else if ("QUICK_REPLY" == component.type) {
                JalmenixApplication.getAppContext().getString(R.string.template_editor_edit_button)
            } else {
                JalmenixApplication.getAppContext().getString(R.string.template_editor_button_info)
            }
        } else {
            if (component!!.type == "HEADER") {
                JalmenixApplication.getAppContext().getString(R.string.template_editor_edit_header)
            } else if (component.type == "BODY") {
                JalmenixApplication.getAppContext().getString(R.string.template_editor_edit_content)
            } else {
                JalmenixApplication.getAppContext().getString(R.string.information_edit_button)
            }
        }
    }

    /**
     * An empty list counts as filled, since none finds no empty entry.
     */
    private fun allParamsFilled(
        paramsArrayList: ArrayList<String>
    ) = paramsArrayList.none { it -> it == "" }

    /**
     * Replaces only the text between the braces of each placeholder and keeps the braces. Because
     * of this, placeholder i stays the i-th match when finalText is rescanned on each pass.
     * Example: "Hi {{1}}" with ["Ann"] gives start "Hi {{" and end "}}", so the result is "Hi
     * {{Ann}}". Empty params leave the original content. The list needs at least one entry per
     * placeholder.
     */
    private fun replacePlaceholders(template: String, paramsArrayList: ArrayList<String>): String {
        var finalText: String = template
        val parameterSize = findPlaceholders(template).size / 4

        for (i in 0 until parameterSize) {
            if (paramsArrayList[i] != "") {
                val placeholders = findPlaceholders(finalText)
                val start = finalText.substring(0, placeholders[i * 4 + 1] + 1)
                val end = finalText.substring(placeholders[i * 4 + 3] - 1)
                finalText = start + paramsArrayList[i] + end
            }
        }
        return finalText
    }

    /**
     * Lets the template text grow to any number of lines, capped at 450dp of height, and enables
     * sending only when every param is filled.
     */
    override fun showParams(params: ArrayList<String>) {
        this.templateTextView!!.maxLines = Int.MAX_VALUE
        this.templateTextView!!.maxHeight = resources.getDimensionPixelOffset(R.dimen.dimen_450dp)

        adapter!!.setSendEnabled(allParamsFilled(params))
    }

    /**
     * Stores the params on the component and re-renders the template text. isPinned records
     * whether every param is filled, and it matches the send button's state.
     */
    override fun updateParams(params: ArrayList<String>) {
        component!!.tags = params

        val templateText = TemplateMessageHelper.fillAndHighlight(component!!.text, params)
        templateTextView!!.text = templateText

        val isFilled = allParamsFilled(params)
        component!!.isPinned = isFilled
        adapter!!.setSendEnabled(isFilled)
    }

    /**
     * The header keeps only plain text, because toString drops the spans. Example: "Hi {{1}}" with
     * ["Ann"] stores "Hi   Ann  ". The presenter is notified before the sheet closes.
     */
    override fun showSendingParams(params: ArrayList<String>) {
        component!!.tags = params

        val availableComponent = component!!
        availableComponent.header = buildPreviewText(availableComponent.text, params).toString()

        presenter!!.onGroupSelected(component)
        dismiss()
    }

    /**
     * Undoes the nested scrolling that the touch listener in bindTextComponent turns on.
     */
    override fun resetInputState() {
        if (templateTextView!!.isNestedScrollingEnabled) {
            templateTextView!!.isNestedScrollingEnabled = false
        }
    }

    /**
     * Unlike backClickListener, this path notifies the presenter and closes without checking for
     * unsaved changes.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.image_view_back_template_editor -> {
                presenter!!.onGroupSelected(component)
                dismiss()
            }
        }
    }

    override fun showEmptyState() {
        dismiss()
    }

    /**
     * Needs the views from onCreateView and a non-null component. For buttons other than quick
     * reply, the text preview becomes INVISIBLE rather than GONE, so it still takes up layout
     * space. The type check ignores case.
     */
    fun refreshViews() {
        titleView!!.text = getEditButtonLabel(component)
        templateTextView!!.visibility =
            if (isButtonComponent) View.GONE else View.VISIBLE
        buttonPreviewLayout!!.visibility = if (isButtonComponent) View.VISIBLE else View.GONE
        textPreviewView!!.visibility =
            if (isButtonComponent && !"QUICK_REPLY".equals(
                    component?.type,
                    true
                )
            )
                View.INVISIBLE
            else
                View.VISIBLE

        if (isButtonComponent) {
            bindButtonComponent(component as MessageItem?)
        } else {
            bindTextComponent(component)
        }

        // Only a component already marked selected pushes its stored tags into the adapter as the
        // starting values.
        if (component!!.isSelected) {
            adapter!!.setParamValues(component!!.tags)
        }
    }

    /**
     * One parent coroutine on the view's lifecycle scope runs five child collectors. Adding it to
     * jobHolder lets onDestroyView cancel all of them together.
     */
    private fun observeViewModel() {
        jobHolder.add(
            viewLifecycleOwner.lifecycleScope.launch {
                launch { this@TemplateEditorFragment.collectChatRobotSelections() }
                launch { this@TemplateEditorFragment.collectBotSelections() }
                launch { this@TemplateEditorFragment.collectBlockSelections() }
                launch { viewModel.uiEvents.collect(UiResultCollector(this@TemplateEditorFragment)) }
                // Each selection emitted by the view model replaces the button content text.
                launch { viewModel.selectedText.collect { buttonContentView?.text = it } }
            }
        )
    }

    /**
     * Hides the three optional rows first, so that a later refresh with another type does not
     * leave earlier rows visible. Any type not listed below shows only the button name.
     */
    private fun bindButtonComponent(component: MessageItem?) {
        buttonNameView!!.text = component!!.text
        buttonFormatLayout!!.visibility = View.GONE
        flowIdLayout!!.visibility = View.GONE
        screenIdLayout!!.visibility = View.GONE

        when (component.type) {
            "URL" -> {
                buttonFormatLayout!!.visibility = View.VISIBLE
                buttonFormatTitleView!!.text =
                    JalmenixApplication.getAppContext().getString(R.string.template_editor_url_)
                // URL buttons show their url with the component's tags filled in and highlighted.
                // Phone numbers below are shown as stored.
                buttonContentView!!.text =
                    TemplateMessageHelper.fillAndHighlight(component.url, component.tags)
            }
            "QUICK_REPLY" -> {
                buttonFormatLayout!!.visibility = View.VISIBLE
                buttonFormatTitleView!!.visibility = View.VISIBLE
                buttonFormatTitleView!!.text = getString(R.string.button_action)
                buttonContentView!!.visibility = View.VISIBLE
                // Hide the params list, the compose view is shown instead
                paramsRecyclerView?.visibility = View.GONE
                quickReplyComposeView?.visibility = View.VISIBLE
                quickReplyComposeView?.apply {
                    // Disposes the composition when the view tree's lifecycle is destroyed, rather
                    // than when the view is detached.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        TemplateEditorQuickReply().Content(
                            state = viewModel.spinnerItems,
                            actions = ButtonTemplatePreviewCallbacks(this@TemplateEditorFragment),
                        )
                    }
                }
            }
            "FLOW" -> {
                flowIdLayout!!.visibility = View.VISIBLE
                screenIdLayout!!.visibility = View.VISIBLE
                val flowCaption =
                    if (DisplayText.isMeaningful(component.flowId)) "(${component.flowId})" else DisplayText.orDash(component.flowId)
                flowIdView!!.text = flowCaption
                screenIdView!!.text = DisplayText.orDash(component.navigateScreen)
            }
            "PHONE_NUMBER" -> {
                buttonFormatLayout!!.visibility = View.VISIBLE
                buttonFormatTitleView!!.text =
                    JalmenixApplication.getAppContext().getString(R.string.template_editor_phone_number_)
                buttonContentView!!.text = component.url
            }
        }
    }

    /**
     * Gives a quick reply component to the view model, which supplies the Compose content and the
     * isPayloadChanged check.
     */
    private fun loadQuickReply() {
        if (component?.type == "QUICK_REPLY") {
            component?.let { viewModel.applyTemplateComponent(it) }
        }
    }

    private fun bindTextComponent(component: MessageGroup?) {
        templateTextView!!.text = TemplateMessageHelper.fillAndHighlight(component!!.text, component.tags)
        templateTextView!!.let {
            it.isClickable = true
            // Turns on nested scrolling when a touch starts. Returning false leaves the event to
            // the TextView, so ScrollingMovementMethod can still scroll it.
            it.setOnTouchListener { paramView, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_SCROLL -> {
                        templateTextView!!.isNestedScrollingEnabled = true
                    }
                }
                false
            }
            it.movementMethod = ScrollingMovementMethod.getInstance()
        }
    }

    /**
     * Cancel does nothing. Leave runs onConfirm first, then closes the alert and then this sheet.
     */
    private fun showDiscardDialog(onConfirm: (() -> Unit)? = null) {
        val ctx: Context = requireContext()
        CustomAlertDialog.Builder(ctx)
            .setTitle(getString(R.string.send_message_batch_discard_title))
            .setMessage(getString(R.string.send_message_batch_discard_message))
            .setNeutralButton(R.string.cancel_button) { _, _ -> }
            .setPositiveButton(R.string.leave_button) { dialog, _ ->
                onConfirm?.invoke()
                dialog.dismiss()
                dismiss()
            }
            .create()
            .show()
    }

    /**
     * Ignores order and counts only values missing from the snapshot. Example: original ["a","b"]
     * against ["b","a"] or ["a"] gives false, and ["a",""] gives true. A null component or null
     * tags gives false.
     */
    private fun hasUnsavedChanges(): Boolean =
        component?.tags?.let { !originalParams.containsAll(it) } ?: false

    /**
     * Must run before the view is created, because onViewCreated reads component. The tags are
     * copied so that the snapshot is its own list.
     */
    override fun showGroup(component: MessageGroup) {
        this.originalParams = ArrayList(component.tags)
        this.component = component
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The work waits until the dialog is shown, because the bottom sheet container is looked
        // up then. setCancelable(false) stops back presses and outside touches from closing it, so
        // leaving goes through the back icon.
        dialog.setOnShowListener { di ->
            bottomSheetDialog = di as BottomSheetDialog
            bottomSheetDialog!!.setCancelable(false)
            applyBottomSheetHeight(bottomSheetDialog)
            setupBottomSheetCallback(bottomSheetDialog)
        }
        return dialog
    }

    /**
     * Looks up the Material bottom sheet container, sets its height to the full screen height, and
     * opens it fully expanded.
     */
    private fun applyBottomSheetHeight(dialog: BottomSheetDialog?) {
        val bottomSheet =
            dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getBottomSheetHeight()
        if (layoutParams != null) layoutParams.height = windowHeight

        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupBottomSheetCallback(dialog: BottomSheetDialog?) {
        val bottomSheet =
            dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)

        // Forcing STATE_EXPANDED on every slide keeps the user from dragging the sheet down. The
        // height is applied again whenever dragging starts.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // User dragging the BottomSheet
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // BottomSheet state changed
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    applyBottomSheetHeight(bottomSheetDialog)
                }

                // Maps the state to a name used only in the debug log.
                val stateString = when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> "STATE_DRAGGING"
                    BottomSheetBehavior.STATE_SETTLING -> "STATE_SETTLING"
                    BottomSheetBehavior.STATE_EXPANDED -> "STATE_EXPANDED"
                    BottomSheetBehavior.STATE_COLLAPSED -> "STATE_COLLAPSED"
                    BottomSheetBehavior.STATE_HIDDEN -> "STATE_HIDDEN"
                    else -> "default"
                }
                Log.d(TAG, "onStateChanged: $stateString")
            }
        });
    }

    /**
     * Uses the whole screen height in pixels, so the sheet fills the screen.
     */
    private fun getBottomSheetHeight() = ScreenUtils.getScreenHeightPixels()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the collectors from observeViewModel, so they stop updating views that no longer
        // exist.
        this.jobHolder.cancel()
    }

    /** Shows the loading dialog while the chatbot lists load (UiResultCollector). */
    internal fun showProgress() {
        progressDialog.showIn(childFragmentManager)
    }

    /**
     * Closes the loading dialog opened by showProgress.
     */
    internal fun hideProgress() {
        progressDialog.dismiss()
    }

    companion object {
        const val TAG = "TemplateEditorFragment"

        /**
         * Takes no arguments; the component and presenter must be supplied afterwards through
         * showGroup and accept.
         */
        fun newInstance(): TemplateEditorFragment {
            return TemplateEditorFragment()
        }
    }
}
