/*
 * Screen where the user types a theme, picks a tone and adds custom tags, asks the view model to
 * generate text, and hands the result back to the caller as a fragment result. onViewCreated
 * attaches the text watcher and layout listener, then starts the state-flow collectors, wires the
 * click listeners and sets the defaults, in that order. Collectors on contentEdit,
 * generateResultState, generateButtonStatusState and generatedContent switch the result panel and
 * set the look and clickability of the generate, regenerate and apply buttons. Apply and the
 * discard dialog both set isExited, which canDismiss checks before it decides whether a back press
 * may close the screen.
 */
package co.jalmenix.jalmenix.batch_send_message.omniai

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.SingleSelectBottomSheetFragment
import co.jalmenix.jalmenix.databinding.FragmentOmniAiBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector.DefaultReplyLabelPickerFragment
import co.jalmenix.jalmenix.util.BackPressListener
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.UiAction
import co.jalmenix.jalmenix.util.fragmentNullableArgument
import co.jalmenix.jalmenix.util.fragmentViewBinding
import app.bootstrap.ToolbarView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements BackPressListener so that canDismiss decides whether a back press closes the screen
 * or opens the discard dialog.
 */
class OmniAiFragment : BaseFragment(R.layout.fragment_omni_ai), BackPressListener {

    companion object {
        const val TAG = "OmniAiFragmentTag"
        const val DEFAULT_REPLY_MANAGEMENT_KEY_BUNDLE_KEY = "DEFAULT_REPLY_MANAGEMENT_KEY_BUNDLE"
        const val GEN_RESULT_KEY = "GEN_RESULT"

        /**
         * The content passed in is kept through the content delegate, and initData writes it into
         * the editor when it is non-null.
         */
        fun newInstance(content: String? = null): OmniAiFragment {
            return OmniAiFragment().apply {
                this.content = content
            }
        }
    }

    private val binding by fragmentViewBinding(FragmentOmniAiBinding::bind)
    // Generation goes through the console API: remaining generations first, then the content.
    private val omniAiViewModel by viewModels<OmniAiViewModel> {
        viewModelFactory {
            initializer {
                OmniAiViewModel(
                    OmniAiDomainRepository(OmniAiRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService))),
                    DefaultErrorMessageResolver()
                )
            }
        }
    }
    /**
     * The list is changed in place on every add or remove and then passed again to
     * setCharacteristicsTargetList, so the view model gets the current tags after each change.
     */
    private val customTags = mutableListOf<String>()
    private val contentWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Each keystroke pushes the full editor text into the view model's contentEdit, and the
        // contentEdit collector in initLiveData then refreshes the token counter and the apply
        // button.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            omniAiViewModel.setContentEdit(s.toString())
        }
    }

    private var content by fragmentNullableArgument<String>()
    /**
     * Holds the parent job of the collectors; they run in viewLifecycleOwner's scope, so they stop
     * when the view is destroyed.
     */
    private val jobs = mutableListOf<Job>()
    /**
     * Once true, canDismiss returns true at once, without checking isSent or showing the dialog.
     */
    private var isExited = false
    // Pads the scroll view so the bottom layout does not cover its content
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // With this bottom padding, the last lines of the scroll view can scroll clear of
                // the bottom layout.
                binding.nestedScrollView.setPadding(0, 0, 0, binding.bottomLayout.height)
                // The listener removes itself, so the padding uses the bottom layout's height at
                // the first layout pass and is not updated afterwards.
                binding.bottomLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    /**
     * Sets the apply button's clickability and its blue or gray background together, so its look
     * follows its state.
     */
    private fun setSendButtonEnabled(enabled: Boolean) {
        binding?.applyTextView?.let {
            it.isClickable = enabled
            if (enabled) {
                it.setBackgroundResource(R.drawable.bg_blue_408fff_corner_8dp)
            } else {
                it.setBackgroundResource(R.drawable.bg_gray_bbbfd3_corner_8dp)
            }
        }
    }

    private fun showDiscardDialog() {
        CustomAlertDialog.Builder(requireContext())
            .setTitleRes(R.string.send_message_batch_discard_title)
            .setMessageRes(R.string.common_dialog_cancel_button)
            .setNegativeButton(R.string.cancel_button) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.leave_button) { dialog, _ ->
                isExited = true
                dialog.dismiss()
                channel?.clearSelection()
            }
            .create()
            .show()
    }

    private fun initData() {
        // Selects the first tone option as the default, so toneOptions must not be empty or
        // first() throws.
        val defaultTone = omniAiViewModel.toneOptions.first()
        // Index 0 matches first(), so selectedToneIndex starts in step with the tone and the tone
        // sheet preselects the right row.
        omniAiViewModel.setTone(defaultTone, 0)
        omniAiViewModel.setCharacteristicsTargetList(customTags)
        content?.let {
            binding?.contentEditorStatus?.setText(it)
        }
        // Both generate buttons start in the disabled look; later emissions from
        // generateButtonStatusState or generateResultState replace it.
        disableButtons()
    }

    private fun initListeners() {
        binding?.characteristicsFlexbox?.apply {
            setOnFlexboxLayoutListener {
                showLabelPicker()
            }
            setAddClickListener {
                showLabelPicker()
            }
            // The index from the flexbox is used on customTags, which works because
            // showLabelPicker fills the flexbox from this same list in the same order.
            setCloseIconOnClickListener { index, _ ->
                customTags.removeAt(index)
                omniAiViewModel.setCharacteristicsTargetList(customTags)
                updateCounterText(
                    customTags.size,
                )
            }
        }

        // Generate, regenerate and try again all send the same request with the editor's current
        // text, so only the visible button differs.
        binding?.generateContentText?.setOnClickListener {
            omniAiViewModel.sendGenerateContent(binding?.contentEditorStatus?.editText.toString())
        }

        binding?.regenerateText?.setOnClickListener {
            omniAiViewModel.sendGenerateContent(binding?.contentEditorStatus?.editText.toString())
        }
        binding?.tryAgainText?.setOnClickListener{
            omniAiViewModel.sendGenerateContent(binding?.contentEditorStatus?.editText.toString())
        }

        // The sheet is rebuilt from toneOptions on every tap, with the current selectedToneIndex
        // preselected.
        binding?.selectToneSpinner?.setOnClickListener {
            val modelStatus = SingleSelectBottomSheetFragment.ModelStatus(
                itemStatus = SingleSelectBottomSheetFragment.ItemStatus.Title,
                title = getString(R.string.omni_ai_select_tone),
                rowList = omniAiViewModel.toneOptions.map {
                    SingleSelectBottomSheetFragment.RowElement(getString(it.labelResId))
                },
                selectedIndex = omniAiViewModel.selectedToneIndex,
                isShowBottomAction = false,
            )
            SingleSelectBottomSheetFragment.newInstance(modelStatus).apply {
                // The index refers to toneOptions, so that list must keep the same order
                // between building the sheet and the tap.
                setOnItemSelectedListener { index ->
                    omniAiViewModel.setTone(omniAiViewModel.toneOptions[index], index)
                }
            }.show(childFragmentManager)
        }

        binding?.applyTextView?.setOnClickListener { view ->
            val bundle = Bundle()
            // If nothing has been generated, the bundle has no GEN_RESULT_KEY entry, but the
            // result is still set and the screen is dismissed.
            omniAiViewModel.generatedContent.value?.let {
                bundle.putString(GEN_RESULT_KEY, it.content)
            }
            setFragmentResult(
                DEFAULT_REPLY_MANAGEMENT_KEY_BUNDLE_KEY,
                bundle,
            )
            // Set before dismissing, so any back press that arrives during teardown is not
            // intercepted by canDismiss.
            isExited = true
            navigationHost?.dismissDialog()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.contentEditorStatus?.apply {
            addTextWatcher(contentWatcher)
            setEditGravity(Gravity.TOP)
        }
        // Shows a zero count before the contentEdit collector produces its first figure.
        binding?.contentCountText?.text = formatTokenCount(0)
        binding?.bottomLayout?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

        initLiveData()
        initListeners()
        initData()
    }

    /**
     * The count and the fixed ceiling "1000" go into the s_slash_s resource, and " Token" is
     * appended; for a count of 12 the two arguments are "12" and "1000".
     */
    private fun formatTokenCount(count: Int): String {
        return getString(R.string.s_slash_s, count.toString(), "1000") + " Token"
    }

    private fun initLiveData() {
        // All collectors are children of this one job; collectLatest drops an unfinished block
        // when a newer value arrives.
        val mainJob = viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // When the maximum changes, the counter is recomputed from the current contentEdit
                // value; maxContentCount itself is not used in the text.
                omniAiViewModel.maxContentLength.collectLatest { maxContentCount ->
                    binding?.contentCountText?.text = formatTokenCount(omniAiViewModel.contentEdit.value.toString().length/7)
                }
            }

            launch {
                omniAiViewModel.contentEdit.collectLatest { content ->
                    val totalToken = (content.toString().length)/7
                    val maxContentCount = omniAiViewModel.maxContentLength.value
                    binding?.applyTextView?.apply {
                        setBackgroundResource(R.drawable.bg_blue_408fff_corner_8dp)
                        // Apply needs a token figure from 1 to maxContentLength/7 (7000 gives
                        // 1..1000), and either nothing generated yet or generated text equal to
                        // the editor text.
                        isClickable =
                            totalToken in 1..maxContentCount/7 &&
                                    (omniAiViewModel.generatedContent.value?.content == content || omniAiViewModel.generatedContent.value == null)
                    }
                    // This repeats the same test and sets the matching background, so the blue set
                    // just above becomes gray whenever the test fails.
                    setSendButtonEnabled(
                        totalToken in 1..maxContentCount/7 &&
                                (omniAiViewModel.generatedContent.value?.content == content || omniAiViewModel.generatedContent.value == null)
                    )
                    binding?.contentCountText?.text = formatTokenCount(totalToken)
                }
            }

            launch {
                omniAiViewModel.generateResultState.collectLatest { state ->
                    val maxContentCount = omniAiViewModel.maxContentLength.value
                    // Uses the same rule as the counter, the editor length divided by 7 and
                    // checked against 1..maxContentLength/7, read at the moment the state arrives.
                    val isContentAvailable = binding?.contentEditorStatus?.editText.toString().length/7 in 1 .. maxContentCount/7

                    when (state) {
                        is UiAction.ShowProgress -> {
                            // While a request runs, the spinner shows and generate, regenerate and
                            // apply all stop taking clicks.
                            showProgress()
                            disableButtons()
                            setSendButtonEnabled(false)
                        }
                        is UiAction.Data -> {
                            // showPlaceholder resets the panel and uses gray text before the
                            // trimmed result is written; showGeneratedText, from the
                            // generatedContent collector, shows the text in black.
                            showPlaceholder()
                            binding?.resultContextText?.text = state.item.content.trim()
                            if (isContentAvailable) {
                                // After a result, regenerate becomes usable and generate stays
                                // off, but only while the editor text still passes the length
                                // rule.
                                enableButtons()
                            } else {
                                disableButtons()
                            }
                            // The progress state turned apply off; a result makes it usable again
                            // while the theme is.
                            setSendButtonEnabled(isContentAvailable)
                        }
                        is UiAction.Error -> {
                            // The error panel shows the message from the throwable; with valid
                            // text, submitButtons re-enables generate so the user can ask again.
                            showErrorMessage(state.throwable.getErrorMessage())
                            if (isContentAvailable) {
                                submitButtons()
                            } else {
                                disableButtons()
                            }
                            // Apply stays off after an error, because there is no result to
                            // return.
                            setSendButtonEnabled(false)
                        }
                        else -> Unit
                    }
                }
            }

            // The generate button follows the view model: usable once a theme is filled in and no
            // generation is running.
            launch {
                // This collector and the generateResultState collector both set the same two
                // buttons, so whichever emission is handled last decides their look.
                omniAiViewModel.generateButtonStatusState.collectLatest { status ->
                    if (status is GenerateCodeButtonStatus.Generate) submitButtons() else disableButtons()
                }
            }

            launch {
                // A null value is ignored, so the panel keeps whatever the result-state collector
                // last showed.
                omniAiViewModel.generatedContent.collectLatest { generated ->
                    generated?.let {
                        showGeneratedText(it.content)
                    }
                }
            }
        }
        jobs.add(mainJob)
    }

    private fun updateCounterText(size: Int) {
        // The "5" is a display figure passed to the same s_slash_s resource, for example "2" and
        // "5" with two tags.
        binding?.characteristicsCountText?.text = getString(R.string.s_slash_s, size.toString(), "5")
    }

    /**
     * Each selection is appended to customTags without a duplicate check, and the view model and
     * counter are then updated.
     */
    private fun showLabelPicker() {
        val labelPicker =
            DefaultReplyLabelPickerFragment.newInstance(DefaultReplyLabelPickerFragment.CallDataType.CustomTag)
        labelPicker.setOnLabelSelectedListener { label ->
            customTags.add(label)
            // Filling the flexbox from the whole list keeps its chip indices equal to the list
            // indices that the close-icon handler uses.
            binding?.characteristicsFlexbox?.setAllData(customTags)
            omniAiViewModel.setCharacteristicsTargetList(customTags)
            updateCounterText(customTags.size)
        }
        labelPicker.show(childFragmentManager, "labelPickerDialog")
    }

    /**
     * Look for after a result: generate is gray and off, and regenerate is outlined blue and
     * clickable.
     */
    private fun enableButtons() {
        binding?.run {
            generateContentText.apply {
                setBackgroundResource(R.drawable.bg_gray_bbbfd3_corner_8dp)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                isClickable = false
            }
            regenerateText.apply {
                setBackgroundResource(R.drawable.bg_white_w_border_blue_9fc7ff_corner_8dp)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_408FFF))
                isClickable = true
            }
        }
    }

    /**
     * Both buttons gray and not clickable; used at start, during progress and whenever the text
     * fails the length rule.
     */
    private fun disableButtons() {
        binding?.run {
            generateContentText.apply {
                setBackgroundResource(R.drawable.bg_gray_bbbfd3_corner_8dp)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                isClickable = false
            }
            regenerateText.apply {
                setBackgroundResource(R.drawable.bg_white_border_1dp_e6e6e6_corner_8dp)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_BBBFD3))
                isClickable = false
            }
        }
    }

    /**
     * Look for when a new request may be sent: generate is blue and clickable, and regenerate is
     * off.
     */
    private fun submitButtons() {
        binding?.run {
            generateContentText.apply {
                setBackgroundResource(R.drawable.bg_blue_corner_8dp)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                isClickable = true
            }
            regenerateText.apply {
                setBackgroundResource(R.drawable.bg_white_border_1dp_e6e6e6_corner_8dp)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_BBBFD3))
                isClickable = false
            }
        }

    }

    /**
     * Each of the four panel modes sets all seven views, so no mode depends on the one shown
     * before it.
     */
    private fun showProgress() {
        binding?.run {
            progressBar.visibility = View.VISIBLE
            generatingContentText.visibility = View.VISIBLE
            resultContextText.visibility = View.GONE
            errorTitleText.visibility = View.GONE
            attentionImage.visibility = View.GONE
            errorMessageText.visibility = View.GONE
            tryAgainText.visibility = View.GONE
        }
    }

    private fun showErrorMessage(message: String) {
        binding?.run {
            progressBar.visibility = View.GONE
            generatingContentText.visibility = View.GONE
            resultContextText.visibility = View.GONE
            errorTitleText.visibility = View.VISIBLE
            attentionImage.visibility = View.VISIBLE
            errorMessageText.visibility = View.VISIBLE
            tryAgainText.visibility = View.VISIBLE

            errorMessageText.text = message
            // An empty message hides its text view, but the error title, icon and try-again link
            // stay visible.
            if (message == "") {
                errorMessageText.visibility = View.GONE
            }
        }
    }

    private fun showGeneratedText(message: String) {
        binding?.run {
            progressBar.visibility = View.GONE
            generatingContentText.visibility = View.GONE
            resultContextText.visibility = View.VISIBLE
            resultContextText.text = message
            resultContextText.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
            errorTitleText.visibility = View.GONE
            attentionImage.visibility = View.GONE
            errorMessageText.visibility = View.GONE
            tryAgainText.visibility = View.GONE
        }
    }

    private fun showPlaceholder() {
        binding?.run {
            progressBar.visibility = View.GONE
            generatingContentText.visibility = View.GONE
            resultContextText.visibility = View.VISIBLE
            resultContextText.text = ""
            resultContextText.setTextColor(ContextCompat.getColor(requireContext(),R.color.gray_808080))
            errorTitleText.visibility = View.GONE
            attentionImage.visibility = View.GONE
            errorMessageText.visibility = View.GONE
            tryAgainText.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        channel?.run {
            hideKeyboard()
            closeDrawer()
            finishView()
            dismissAll()
            clearInput()
            setToolbarTitle(getString(R.string.omni_ai))
        }
    }

    /**
     * The toolbar calls run here, once the toolbar is attached, because setupToolbar works through
     * channel.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        setupToolbar()
    }

    override fun canDismiss(): Boolean {
        if (isExited) return true
        // When isSent is true, back is held and the discard dialog is shown. Otherwise, true lets
        // the default back handling run.
        if (omniAiViewModel.isSent) {
            showDiscardDialog()
        }
        return !omniAiViewModel.isSent
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.run {
            contentEditorStatus.removeTextWatcher(contentWatcher)
            // The cast to a nullable function type picks the Kotlin lambda overload of
            // setOnFocusChangeListener, so the call compiles with null.
            contentEditorStatus.setOnFocusChangeListener(null as ((Boolean) -> Unit)?)
            // This also removes the layout listener if it never fired, for example when the view
            // was destroyed before its first layout.
            bottomLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            characteristicsFlexbox.reset()
        }
        // Any result set by apply under this key that no listener has received yet is dropped from
        // the parent fragment manager here.
        clearFragmentResult(DEFAULT_REPLY_MANAGEMENT_KEY_BUNDLE_KEY)
        clearFragmentResultListener(DEFAULT_REPLY_MANAGEMENT_KEY_BUNDLE_KEY)
    }

}
