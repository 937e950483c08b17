/*
 * Builds a chat-style input bar from an inflated layout with a menu button, camera, picker and
 * extra action icons, a height-limited text field, a send button and an AI button. Construction
 * binds the child views, attaches listeners and, once the view is attached to a window, starts
 * coroutines that collect flows from InputListToolsViewModel. Touches and text edits go into the
 * view model, and the collectors apply the resulting states back to the views and forward them to
 * the registered listeners. The field is switched to read-only by clearing its key listener, and
 * that key listener is restored from a copy taken at setup. aiButtonListener must be set before
 * attachment, and releaseResources cancels every collector.
 */
package co.jalmenix.jalmenix.custom_view.input

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.layout.FixSizeConstraintLayout
import co.jalmenix.jalmenix.util.extensions.clickFlow
import co.jalmenix.jalmenix.util.extensions.throttleFirst
import co.jalmenix.jalmenix.util.setTintFromColorRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The constructors only delegate to ConstraintLayout. All setup runs in the init block further
 * down.
 */
class InputListTools : ConstraintLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    private lateinit var fixSizeConstraintLayout: FixSizeConstraintLayout
    private lateinit var menuAppCompatImageView: AppCompatImageView
    private lateinit var cameraAppCompatImageView: AppCompatImageView
    private lateinit var pickerAppCompatImageView: AppCompatImageView
    private lateinit var additionalAppCompatImageView: AppCompatImageView
    /**
     * This is the only text field. Its text is mirrored into the view model by textWatcher, and
     * its key listener is nulled and restored to switch between read-only and editable.
     */
    private lateinit var appCompatEditText: AdjustHeightScrollableEditText
    private lateinit var sendAppCompatImageView: AppCompatImageView
    /**
     * Stays null unless aiButtonListener was set when the observers launched.
     */
    private var aiButtonStatusJob: Job? = null
    private lateinit var aiAppCompatImageView: AppCompatImageView
    /**
     * Holds the field's original key listener, taken before anything can null it. enableMultiLine
     * puts it back to make a read-only field editable again.
     */
    private var defaultKeyListener: KeyListener? = null
    private val tag = "InputListTools"
    /**
     * These jobs are kept so that releaseResources can cancel the coroutines launched in
     * launchObservers.
     */
    private var uiStatusJob: Job? = null
    private var additionalClickJob: Job? = null
    private var additionalViewClickJob: Job? = null
    /**
     * Called on each ACTION_DOWN that onInterceptTouchEvent consumes while canListenerAllUiEvent
     * is false.
     */
    var onInterceptOnClick: InputListToolsListener? = null
    var inputListToolsEditListener: InputListToolsEditListener? = null
    var inputListToolsMenuListener: InputListToolsMenuClickListener? = null

    /**
     * The starting value Expand decides the first icon visibility in initViews. Afterwards only
     * setListToolsControlStatus changes it, at the same time as the view model.
     */
    private var currentControlStatus = InputListToolsControlStatus.Expand

    /**
     * Created on first use and kept for the life of the view. Its flows drive every collector in
     * launchObservers.
     */
    private val inputListToolsViewModel by lazy {
        InputListToolsViewModel()
    }

    /**
     * When false, the bar takes all touches for itself, so none of its children respond.
     */
    var canListenerAllUiEvent = true

    /**
     * Fills every lateinit view field. It must run before setListeners and launchObservers, which
     * use these fields without checks.
     */
    private fun initViews(rootViews: View) {
        menuAppCompatImageView = rootViews.findViewById(R.id.menuAppCompatImageView)
        cameraAppCompatImageView = rootViews.findViewById(R.id.cameraAppCompatImageView)
        pickerAppCompatImageView = rootViews.findViewById(R.id.pickerAppCompatImageView)
        additionalAppCompatImageView =
            rootViews.findViewById(R.id.additionalAppCompatImageView)
        appCompatEditText = rootViews.findViewById(R.id.appCompatEditText)
        sendAppCompatImageView = rootViews.findViewById(R.id.sendAppCompatImageView)
        fixSizeConstraintLayout =
            rootViews.findViewById(R.id.appCompatEditTextConstraintLayout)

        // The wrapper and the field get the same dimension resource, so their height limits agree
        // with the check in fixSizeOnLayoutChangeListener.
        fixSizeConstraintLayout.fixHeight = R.dimen.dimen_100dp
        appCompatEditText.setFixHeight(R.dimen.dimen_100dp)
        divider = rootViews.findViewById(R.id.divider)
        aiAppCompatImageView = rootViews.findViewById(R.id.aiAppCompatImageView)
        // Hidden at first. Only the AI status collector ever shows it.
        aiAppCompatImageView.visibility = View.GONE

        // Captured here, while the field still has the key listener set by the layout.
        defaultKeyListener = appCompatEditText.keyListener

        // Send stays hidden until a ui status reports text or setUnsentMessageStyle is called.
        setSendVisibility(false)

        // No settings exist yet, so these calls hide the camera, picker and additional icons
        // whatever the status is.
        updateCameraImage(null, currentControlStatus)
        updatePickerImage(null, currentControlStatus)
        updateAdditionalImage(null, currentControlStatus)
    }

    private fun setEditHasTextFlag(flag: Boolean) {
        inputListToolsViewModel.setEditHasText(flag)
    }

    private fun setSendVisibility(flag: Boolean) {
        if (flag) {
            sendAppCompatImageView.visibility = View.VISIBLE
        } else {
            sendAppCompatImageView.visibility = View.GONE
        }
    }

    /**
     * Only acts when a camera setting exists, so a bar configured without a camera never shows
     * that icon from this path.
     */
    private fun setCameraVisibility(visibility: Int) {
        if (cameraUiSetting != null) {
            cameraAppCompatImageView.visibility = visibility
        }
    }

    private fun setPickerVisibility(visibility: Int) {
        if (pickerUiSetting != null) {
            pickerAppCompatImageView.visibility = visibility
        }
    }

    /**
     * The divider follows the flag even when neither icon is configured. Camera and picker change
     * only when their settings are present.
     */
    private fun setCameraPickerVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        setCameraVisibility(visibility)
        divider.visibility = visibility
        setPickerVisibility(visibility)
    }

    /**
     * With a setting, the icon is visible unless the status is Normal. Without one, it is GONE.
     * The drawable is replaced only when rid is non-null, otherwise the previous image stays. No
     * tint is applied here: updateAdditionalSelector tints this icon only while it is selected.
     */
    private fun updateAdditionalImage(
        inputListToolsUiSetting: InputListToolsUiSetting?,
        controlStatus: InputListToolsControlStatus,
    ) {
        if (inputListToolsUiSetting != null) {
            additionalAppCompatImageView.visibility =
                if (controlStatus == InputListToolsControlStatus.Normal) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        } else {
            additionalAppCompatImageView.visibility = View.GONE
        }

        inputListToolsUiSetting?.rid?.let { rid ->
            additionalAppCompatImageView.setImageDrawable(ContextCompat.getDrawable(context, rid))
        }
    }

    /**
     * Same visibility rule as updateAdditionalImage. When the setting has a tint color, it is also
     * applied straight away.
     */
    private fun updateCameraImage(
        inputListToolsUiSetting: InputListToolsUiSetting?,
        controlStatus: InputListToolsControlStatus,
    ) {
        if (inputListToolsUiSetting != null) {
            cameraAppCompatImageView.visibility =
                if (controlStatus == InputListToolsControlStatus.Normal) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        } else {
            cameraAppCompatImageView.visibility = View.GONE
        }

        inputListToolsUiSetting?.rid?.let { rid ->
            cameraAppCompatImageView.setImageDrawable(ContextCompat.getDrawable(context, rid))
        }

        inputListToolsUiSetting?.tintColor?.let { colorRes ->
            cameraAppCompatImageView.setTintFromColorRes(colorRes)
        }
    }

    /**
     * Same as updateCameraImage, but for the picker icon.
     */
    private fun updatePickerImage(
        inputListToolsUiSetting: InputListToolsUiSetting?,
        controlStatus: InputListToolsControlStatus,
    ) {
        if (inputListToolsUiSetting != null) {
            pickerAppCompatImageView.visibility =
                if (controlStatus == InputListToolsControlStatus.Normal) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        } else {
            pickerAppCompatImageView.visibility = View.GONE
        }

        inputListToolsUiSetting?.rid?.let { rid ->
            pickerAppCompatImageView.setImageDrawable(ContextCompat.getDrawable(context, rid))
        }

        inputListToolsUiSetting?.tintColor?.let { colorRes ->
            pickerAppCompatImageView.setTintFromColorRes(colorRes)
        }
    }

    /**
     * Because it passes null settings, this hides the camera, picker, additional icon and divider,
     * even though the stored settings are kept. They only show again if a setting is reassigned.
     * Example: for Normal, all four views become GONE.
     */
    private fun setListToolsControlStatus(inputListToolsControlStatus: InputListToolsControlStatus) {
        inputListToolsViewModel.setControlStatus(inputListToolsControlStatus)
        currentControlStatus = inputListToolsControlStatus
        updateCameraImage(
            inputListToolsUiSetting = null,
            controlStatus = currentControlStatus
        )
        updatePickerImage(
            inputListToolsUiSetting = null,
            controlStatus = currentControlStatus,
        )
        updateAdditionalImage(
            inputListToolsUiSetting = null,
            controlStatus = currentControlStatus,
        )
        divider.visibility = View.GONE
    }

    /**
     * Each setter stores the value and redraws its icon for currentControlStatus. Assigning null
     * hides the icon.
     */
    var pickerUiSetting: InputListToolsUiSetting? = null
        set(value) {
            field = value
            updatePickerImage(value, currentControlStatus)
        }
    var cameraUiSetting: InputListToolsUiSetting? = null
        set(value) {
            field = value
            updateCameraImage(value, currentControlStatus)
        }

    var additionalUiSetting: InputListToolsUiSetting? = null
        set(value) {
            field = value
            updateAdditionalImage(value, currentControlStatus)
        }

    /**
     * Must be assigned before the view is attached. The AI flow is only collected if this listener
     * is present when launchObservers runs.
     */
    var aiButtonListener: InputListToolsAiButtonListener? = null

    /**
     * Assigned in initViews and toggled together with the camera and picker icons.
     */
    private lateinit var divider: View

    private val transparentColor by lazy {
        ContextCompat.getColor(context, R.color.transparent)
    }

    /**
     * Makes a one-line field ending in an ellipsis, and makes it read-only by removing the key
     * listener. enableMultiLine undoes each of these steps.
     */
    private fun disableMultiLine() {
        appCompatEditText.maxLines = 1
        appCompatEditText.ellipsize = TextUtils.TruncateAt.END
        appCompatEditText.setHorizontallyScrolling(true)
        appCompatEditText.keyListener = null
    }

    private fun onAiButtonClick(view: View) {
        // Without a known status, the click is ignored and no callback fires.
        val aiButtonStatus = inputListToolsViewModel.aiButtonStatus ?: return

        when (aiButtonStatus) {
            // Only the Enable state hands the field's current text to the listener. Every other
            // state sends an empty string.
            InputListToolsAiButtonStatus.Enable -> {
                aiButtonListener?.onAiButtonClicked(
                    view,
                    appCompatEditText.editableText.toString(),
                    status = aiButtonStatus
                )
            }
            InputListToolsAiButtonStatus.Gone,
            InputListToolsAiButtonStatus.Disable,
            InputListToolsAiButtonStatus.NotSelect -> {
                aiButtonListener?.onAiButtonClicked(view, "", status = aiButtonStatus)
            }
            // Clicked acts as a toggle. The status is first set to NotSelect, then the listener
            // receives the status the view model now reports, not Clicked.
            InputListToolsAiButtonStatus.Clicked -> {
                inputListToolsViewModel.setButtonStatus(InputListToolsAiButtonStatus.NotSelect)
                aiButtonListener?.onAiButtonClicked(
                    view, "",
                    status = inputListToolsViewModel.aiButtonStatus!!
                )
            }
            else -> Unit
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListeners() {
        fixSizeConstraintLayout.addOnLayoutChangeListener(
            fixSizeOnLayoutChangeListener
        )

        // The focus state goes to the view model, which feeds it into the ui status flow that
        // updateEditState reacts to.
        appCompatEditText.setOnFocusChangeListener { _, hasFocus ->
            Timber.tag(tag).d("FocusChangeListener $hasFocus")
            inputListToolsViewModel.setHasFocus(hasFocus)
        }

        // Touching a read-only input turns editing back on
        appCompatEditText.setOnTouchListener { _, _ ->
            Timber.tag(tag).d("TouchListener listener: ${appCompatEditText.keyListener}")
            // A null key listener marks read-only mode, set by disableMultiLine,
            // setAiButtonClickedStyle or the Expand path. Touching the field brings back editing,
            // focus and the keyboard. Returning false afterwards lets the field still handle the
            // touch itself.
            if (appCompatEditText.keyListener == null) {
                enableMultiLine()
                setEditFocusable(true)
                appCompatEditText.requestFocus()
                appCompatEditText.isFocusableInTouchMode = true
            }
            return@setOnTouchListener false
        }

        appCompatEditText.addTextChangedListener(textWatcher)

        // The click only updates the view model. The icon animation and menu listener run when the
        // resulting ui status reaches the collector.
        menuAppCompatImageView.setOnClickListener {
            inputListToolsViewModel.menuClickLogic()
        }

        // Uses the text copy held by the view model, which textWatcher keeps current. Empty text
        // does nothing. setText(null) fires textWatcher again with an empty string, matching the
        // reset done one line earlier.
        sendAppCompatImageView.setOnClickListener {
            if (inputListToolsViewModel.getEditText().isNotEmpty()) {
                inputListToolsEditListener?.onSendText(inputListToolsViewModel.getEditText())
                inputListToolsViewModel.setTextChanged("")
                appCompatEditText.setText(null)
            }
        }

        // Camera and picker clicks only notify their configured listener, always with isShowing
        // false. The bar's own state does not change.
        cameraAppCompatImageView.setOnClickListener {
            cameraUiSetting?.inputListToolsOtherListener?.onVisibilityChanged(
                view = it,
                isShowing = false
            )
        }

        pickerAppCompatImageView.setOnClickListener {
            pickerUiSetting?.inputListToolsOtherListener?.onVisibilityChanged(
                view = it,
                isShowing = false
            )
        }

        aiAppCompatImageView.setOnClickListener {
            onAiButtonClick(view = it)
        }
    }

    // Forces a re-layout when the input area grows past its fixed height
    private val fixSizeOnLayoutChangeListener =
        OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val height = bottom - top
            // Both the new and old heights are compared with the limit, so shrinking back under it
            // also forces a relayout. Example: with a limit of 300, going from 320 to 280 still
            // requests layout.
            val oldHeight = oldBottom - oldTop
            if (height > fixSizeConstraintLayout.fixHeight || oldHeight > fixSizeConstraintLayout.fixHeight) {
                Timber.tag(tag).d("fixSizeOnLayoutChangeListener")
                appCompatEditText.requestLayout()
                fixSizeConstraintLayout.requestLayout()
            }
        }

    /**
     * Every text change, including setText from code, copies the full text into the view model.
     * The send button's visibility then follows hasText in the ui status.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null input becomes the string "null" through toString.
            inputListToolsViewModel.setTextChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * Kotlin runs property initializers and init blocks in the order they appear. This block sits
     * below textWatcher and fixSizeOnLayoutChangeListener so that both exist when setListeners
     * registers them. Moving it higher would register null values.
     */
    init {
        // Inflating with this as the parent places the layout's children inside the bar and
        // returns the bar, which is why the lookups in initViews work.
        val rootView = View.inflate(context, R.layout.custom_input_list_tools, this)
        initViews(rootView)
        setListeners()
        observeLifecycle()
    }

    private fun showKeyboard() {
        // The safe cast means a missing service just skips showing the keyboard.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(appCompatEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(appCompatEditText.windowToken, 0)
    }

    /**
     * The Clicked look: highlighted AI button and field, hidden send button, no focus or keyboard,
     * and a read-only field. It is undone by the Enable and NotSelect branches or by touching the
     * field.
     */
    private fun setAiButtonClickedStyle() {
        aiAppCompatImageView.setBackgroundResource(R.drawable.bg_blue_eff6ff_corner_4dp)
        aiAppCompatImageView.setTintFromColorRes(R.color.blue_70abff)
        appCompatEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_d9e9ff))
        sendAppCompatImageView.visibility = View.GONE
        setEditFocusable(false)
        appCompatEditText.keyListener = null
    }

    private fun updateMenuImage(
        menuAppCompatImageView: AppCompatImageView,
        menuStatus: InputListToolsMenuStatus,
    ) {
        // rotationBy is relative, so the rotation is reset to 0 before the new icon is set.
        // Otherwise each animation would begin from the angle the previous one ended on. Without
        // animation, the icon is swapped at once.
        if (menuStatus.isRunAnimation) {
            menuAppCompatImageView
                .animate()
                .rotationBy(180f)
                .setDuration(250)
                .withEndAction {
                    menuAppCompatImageView.rotation = 0f
                    menuAppCompatImageView.setImageResource(menuStatus.inputListToolsMenuImageStatus.iconRes)
                }
                .start()
        } else {
            menuAppCompatImageView.setImageResource(menuStatus.inputListToolsMenuImageStatus.iconRes)
        }
    }

    /**
     * The listener hears the selection state first. When selected, the icon is tinted and the
     * field loses focus and the keyboard. When deselected, the tint is removed.
     */
    private fun updateAdditionalSelector(
        additionalSelectorStatus: Boolean,
        inputListToolsUiSetting: InputListToolsUiSetting?,
    ) {
        inputListToolsUiSetting?.inputListToolsOtherListener?.onVisibilityChanged(
            view = additionalAppCompatImageView,
            isShowing = additionalSelectorStatus
        )

        if (additionalSelectorStatus) {
            inputListToolsUiSetting?.tintColor?.let { colorRes ->
                additionalAppCompatImageView.setTintFromColorRes(colorRes)
            }
            setEditFocusable(false)
        } else {
            additionalAppCompatImageView.imageTintList = null
        }
    }

    /**
     * Runs on every ui status emission, not only on menu taps. The menu listener therefore gets a
     * click status for changes in focus or text too. The when has no else, so a new image status
     * forces a matching click status.
     */
    private fun updateUiStatus(uiStatus: InputListToolsUiStatus) {
        inputListToolsEditListener?.onEditableChanged(uiStatus.editStatusValue.focus)
        inputListToolsEditListener?.onControlStatusChanged(inputListToolsViewModel.getControlStatus())
        inputListToolsMenuListener?.let { menuListener ->

            val clickStatus =
                when (uiStatus.menuStatusValue.inputListToolsMenuImageStatus) {
                    InputListToolsMenuImageStatus.Close ->
                        InputListToolsMenuClickStatus.Close
                    InputListToolsMenuImageStatus.ADD ->
                        InputListToolsMenuClickStatus.ADD
                    InputListToolsMenuImageStatus.ARROW ->
                        InputListToolsMenuClickStatus.ARROW
                }

            menuListener.onMenuClicked(menuAppCompatImageView, status = clickStatus)
        }
    }

    /**
     * Focus means an editable multi-line field with the keyboard. No focus means a read-only
     * single line with the keyboard hidden.
     */
    private fun updateEditState(editStatus: InputListToolsEditStatus) {
        setEditFocusable(editStatus.focus)
        if (editStatus.focus) {
            enableMultiLine()
        } else {
            disableMultiLine()
        }
    }

    /**
     * maxLines is raised only from 1, so any other limit set elsewhere is kept. The saved key
     * listener is restored only if the field is currently read-only.
     */
    private fun enableMultiLine() {
        appCompatEditText.setHorizontallyScrolling(false)
        if (appCompatEditText.maxLines == 1) {
            appCompatEditText.maxLines = Int.MAX_VALUE
        }
        appCompatEditText.ellipsize = null
        if (appCompatEditText.keyListener == null) {
            appCompatEditText.keyListener = defaultKeyListener
        }
    }

    /**
     * Focusability is changed first, then the field is focused and the keyboard shown, or the
     * keyboard is hidden.
     */
    private fun setEditFocusable(flag: Boolean) {
        // Focusability changes before the focus request, because requestFocus would fail on a view
        // that cannot take focus.
        appCompatEditText.isFocusable = flag
        if (flag) {
            appCompatEditText.isFocusableInTouchMode = true
            appCompatEditText.requestFocus()
            showKeyboard()
        } else {
            hideKeyboard()
        }
    }

    private fun launchObservers() {
        // The lifecycle owner is looked up from the view tree. If none is found, the job stays
        // null and this flow is never collected.
        uiStatusJob = findViewTreeLifecycleOwner()
            ?.lifecycleScope
            ?.launch {
                inputListToolsViewModel.getUiStatusFlow()
                    .drop(1)
                    .collect { uiStatus ->
                        Timber.tag(tag).d(uiStatus.toString())
                        // The views are updated before updateUiStatus runs, so listeners observe a
                        // bar that already matches the new status.
                        updateMenuImage(menuAppCompatImageView, uiStatus.menuStatusValue)
                        setCameraPickerVisibility(uiStatus.menuStatusValue.isShowTools)
                        setSendVisibility(uiStatus.editStatusValue.hasText)
                        updateEditState(uiStatus.editStatusValue)
                        updateUiStatus(uiStatus = uiStatus)
                    }
            }

        additionalClickJob = findViewTreeLifecycleOwner()
            ?.lifecycleScope
            ?.launch {
                // Each boolean is the selection state of the additional icon, applied with
                // whatever additionalUiSetting holds at that moment.
                inputListToolsViewModel.getAdditionalFlow().collect {
                    updateAdditionalSelector(
                        additionalSelectorStatus = it,
                        inputListToolsUiSetting = additionalUiSetting
                    )
                }
            }

        additionalViewClickJob = findViewTreeLifecycleOwner()
            ?.lifecycleScope
            ?.launch {
                // throttleFirst passes the first click and drops rapid repeats, so a double tap
                // does not switch the selection twice.
                additionalAppCompatImageView.clickFlow()
                    .throttleFirst()
                    .collect { inputListToolsViewModel.setAdditionalClick() }
            }

        // The AI service and its flow are only set up if aiButtonListener is present at the moment
        // the observers launch. Assigning aiButtonListener after attachment does not start them.
        if (aiButtonListener != null) {
            // The AI service is started only in this branch, so a bar without an AI listener never
            // starts it.
            inputListToolsViewModel.initOmniAiService()
            aiButtonStatusJob = findViewTreeLifecycleOwner()
                ?.lifecycleScope
                ?.launch {
                    inputListToolsViewModel.getAiButtonFlow()
                        .collect {
                            Timber.tag(tag).d(it.toString())
                            // Only Disable and Enable make the button visible. NotSelect restyles
                            // it but leaves its visibility unchanged, and Disable leaves the
                            // backgrounds as they were.
                            when (it) {
                                InputListToolsAiButtonStatus.Clicked -> {
                                    setAiButtonClickedStyle()
                                }
                                InputListToolsAiButtonStatus.Disable -> {
                                    aiAppCompatImageView.visibility = View.VISIBLE
                                    aiAppCompatImageView.setTintFromColorRes(
                                        R.color.gray_B4BAC5
                                    )
                                }
                                InputListToolsAiButtonStatus.Enable -> {
                                    aiAppCompatImageView.visibility = View.VISIBLE
                                    aiAppCompatImageView.setTintFromColorRes(
                                        R.color.blue_70abff
                                    )
                                    aiAppCompatImageView.setBackgroundColor(transparentColor)
                                    appCompatEditText.setBackgroundColor(transparentColor)
                                }
                                InputListToolsAiButtonStatus.NotSelect -> {
                                    aiAppCompatImageView.setTintFromColorRes(
                                        R.color.gray_575A69
                                    )
                                    aiAppCompatImageView.setBackgroundColor(transparentColor)
                                    appCompatEditText.setBackgroundColor(transparentColor)
                                }
                                InputListToolsAiButtonStatus.Gone -> {
                                    aiAppCompatImageView.visibility = View.GONE
                                }
                            }
                        }
                }
        }
    }

    private fun observeLifecycle() {
        // The lifecycle owner is only reachable from an attached view, so launching is deferred
        // until the first attach when needed.
        if (isAttachedToWindow) {
            launchObservers()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself, so observers launch only once. Detaching and
                    // re-attaching does not start them again.
                    removeOnAttachStateChangeListener(this)
                    launchObservers()
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    /**
     * Unhooks every listener, clears settings (whose setters hide their icons) and cancels all
     * four jobs. Afterwards the field has no key listener and no saved copy, so nothing here can
     * make it editable again, and nothing relaunches the observers.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun releaseResources() {
        fixSizeConstraintLayout.removeOnLayoutChangeListener(fixSizeOnLayoutChangeListener)
        appCompatEditText.removeTextChangedListener(textWatcher)
        appCompatEditText.setOnTouchListener(null)
        appCompatEditText.onFocusChangeListener = null
        appCompatEditText.keyListener = null
        defaultKeyListener = null
        inputListToolsViewModel.clearResources()
        inputListToolsEditListener = null
        inputListToolsMenuListener = null
        additionalUiSetting = null
        aiButtonListener = null
        pickerUiSetting = null
        cameraUiSetting = null
        uiStatusJob?.cancel()
        additionalClickJob?.cancel()
        additionalViewClickJob?.cancel()
        aiButtonStatusJob?.cancel()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While disabled, every event is intercepted, but the callback fires only once per
        // gesture, on the down event.
        if (ev.action == MotionEvent.ACTION_DOWN && !canListenerAllUiEvent) {
            onInterceptOnClick?.onToolsSelected(this)
        }

        return !canListenerAllUiEvent
    }

    /**
     * Does nothing without an AI listener. Otherwise it marks the button Enable, clears the
     * Clicked highlight and reopens the field for typing with focus and keyboard.
     */
    fun setAiButtonEnable() {
        if (aiButtonListener != null) {
            inputListToolsViewModel.setButtonStatus(InputListToolsAiButtonStatus.Enable)
            aiAppCompatImageView.setBackgroundColor(transparentColor)
            appCompatEditText.setBackgroundColor(transparentColor)
            enableMultiLine()
            setEditFocusable(true)
            appCompatEditText.isFocusableInTouchMode = true
            appCompatEditText.requestFocus()
        }
    }

    /**
     * Does nothing without an AI listener. The Clicked styling is applied by the AI status
     * collector, not here.
     */
    fun setAiButtonIsClicked() {
        if (aiButtonListener != null) {
            inputListToolsViewModel.setButtonStatus(InputListToolsAiButtonStatus.Clicked)
        }
    }

    fun setHintText(content: CharSequence) {
        appCompatEditText.hint = content
    }

    /**
     * Branches on whether the requested status differs from the view model's. Only Normal goes
     * through setListToolsControlStatus. Expand and Shrink only change focus and the additional
     * selection here. The else branches do nothing.
     */
    fun setInputListToolsControlStatus(inputListToolsControlStatus: InputListToolsControlStatus) {
        if (inputListToolsControlStatus != inputListToolsViewModel.getControlStatus()) {
            when (inputListToolsControlStatus) {
                InputListToolsControlStatus.Expand -> {
                    setEditFocusable(false)
                    // setAdditionalClick is called only while isAdditionalClick() reports true. It
                    // is the same call a click on the additional icon makes.
                    if (inputListToolsViewModel.isAdditionalClick()) {
                        inputListToolsViewModel.setAdditionalClick()
                    }
                }
                InputListToolsControlStatus.Shrink -> {
                    setEditFocusable(true)
                    if (inputListToolsViewModel.isAdditionalClick()) {
                        inputListToolsViewModel.setAdditionalClick()
                    }
                }
                InputListToolsControlStatus.Normal -> {
                    setListToolsControlStatus(inputListToolsControlStatus)
                }
                else -> Unit
            }
        } else {
            when (inputListToolsControlStatus) {
                InputListToolsControlStatus.Expand -> {
                    if (inputListToolsViewModel.isAdditionalClick()) {
                        inputListToolsViewModel.setAdditionalClick()
                    }

                    // When the requested Expand equals the current one, a Close menu is run
                    // through menuClickLogic, just like a menu tap. If the menu then reports ADD,
                    // the field loses focus and becomes read-only.
                    if (InputListToolsMenuImageStatus.Close == inputListToolsViewModel.menuStatus) {
                        inputListToolsViewModel.menuClickLogic()
                    }

                    if (InputListToolsMenuImageStatus.ADD == inputListToolsViewModel.menuStatus) {
                        setEditFocusable(false)
                        appCompatEditText.keyListener = null
                    }
                }
                InputListToolsControlStatus.Shrink -> {
                    if (inputListToolsViewModel.isAdditionalClick()) {
                        inputListToolsViewModel.setAdditionalClick()
                    }
                }
                InputListToolsControlStatus.Normal -> {
                    setListToolsControlStatus(inputListToolsControlStatus)
                }
                else -> Unit
            }
        }

        // Any call to this method resets the AI button to NotSelect whenever an AI listener
        // exists.
        if (aiButtonListener != null) {
            inputListToolsViewModel.setButtonStatus(InputListToolsAiButtonStatus.NotSelect)
        }
    }

    /**
     * Reads the field directly, not the copy held by the view model.
     */
    val text: String
        get() = appCompatEditText.text.toString()

    fun setMessageText(content: CharSequence) {
        // textWatcher sees this change, so the view model and the send button follow as they would
        // for typed text.
        appCompatEditText.setText(content)
    }

    fun setUnsentMessageStyle(content: CharSequence) {
        // The view model flag, the text and the send button are all set directly, so the send
        // button shows without waiting for a ui status emission.
        setEditHasTextFlag(true)
        appCompatEditText.setText(content)
        setSendVisibility(true)
    }
}
