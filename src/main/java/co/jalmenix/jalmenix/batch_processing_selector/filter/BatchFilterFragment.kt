/*
 * Drives a filter form for choosing customers for a batch send: a channel, tags to include or
 * exclude, an all/at-least-one toggle, an interaction type with a period or date range, and a name
 * keyword. All form state lives in BatchFilterViewModel, so the view reads from it when it is
 * built and writes every user choice back to it. LiveData observers and three flow collectors then
 * redraw the chips, toggles, labels and visibility. Dialogs are shown on the child fragment
 * manager and report back through LiveData, listeners or a fragment result. The Result button
 * turns the view model's request into a pair and opens BathFilterCustomerListFragment on top of
 * this form.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.bootstrap.FragmentHost
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryBottomSheetFragment
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryBottomSheetUiBundle
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.BatchFilterViewModel
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.BatchFilterViewModelFactory
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.FilterSideEffect
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.SpecifyTimeConstraintsValueObject
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.CalendarEvent
import co.jalmenix.jalmenix.batch_send_message.SendQuaroVikContract
import co.jalmenix.jalmenix.custom_view.ChipClose
import co.jalmenix.jalmenix.custom_view.EditorStatus
import co.jalmenix.jalmenix.custom_view.dialog.SingleSelectBottomSheetFragment
import co.jalmenix.jalmenix.custom_view.dialog.SingleSelectBottomSheetFragment.Row2TickElement
import co.jalmenix.jalmenix.custom_view.dialog.time.DateTimeRangeBottomSheetFragment
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.DataRange
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.PlatformUtil
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.extensions.setImageAndText
import co.jalmenix.jalmenix.util.getEnum
import co.jalmenix.jalmenix.util.getEnumArray
import co.jalmenix.jalmenix.util.putEnum
import co.jalmenix.jalmenix.util.putEnumArray
import co.jalmenix.jalmenix.util.getParcelableCompat

import com.google.android.flexbox.FlexboxLayout

import app.realm.NoOpDataSource
import app.bootstrap.ToolbarView
import kotlinx.coroutines.launch
import app.data.remote.RemoteDataSourceImpl
import app.chat.JalmenixRepository

class BatchFilterFragment : BaseFragment(R.layout.fragment_batch_filter) {
    private val jobTracker = CompositeCoroutinesJob()
    /**
     * Every use goes through the current view, so it is only read between onViewCreated and
     * onDestroyView.
     */
    private val binding: FragmentBatchFilterBinding by BindingDelegate(this)
    private val viewModelDelegate = lazy {
        // ViewModelProvider(this) keeps the view model in this fragment's store, so tags,
        // condition index and keyword outlive the view being destroyed and rebuilt when the
        // customer list is closed; initView relies on that to redraw chips.
        ViewModelProvider(this, BatchFilterViewModelFactory(FilterChannelsRepository(JalmenixRepository(RemoteDataSourceImpl.getInstance(),NoOpDataSource.getInstance())),UserManager.instance)).get(BatchFilterViewModel::class.java)
    }

    /**
     * Empty until onAttach reads the arguments; onViewCreated hands it to loadChannels.
     */
    private var filterChannels: Array<PlatformType> = arrayOf()
    /**
     * Lazy because requireContext needs an attached fragment. The row order matters: the view
     * model's selectIndex is a position in this list, and updateInteractionLabel reads the title
     * by that index.
     */
    private val dataConditionListDelegate = lazy {
        listOf(
            Row2TickElement(requireContext().getString(R.string.dialog_last_contact_from_customer),requireContext().getString(R.string.dialog_last_time_for_customers_to_send_message)),
            Row2TickElement(requireContext().getString(R.string.dialog_last_automated_messages_from_team),requireContext().getString(R.string.dialog_last_time_to_send_broadcast)),
            Row2TickElement(requireContext().getString(R.string.dialog_last_contact_from_team),requireContext().getString(R.string.dialog_last_time_to_send_1_on_1_messages_to_customers))
        )
    }

    internal val viewModel: BatchFilterViewModel get() = viewModelDelegate.value
    private val dataConditionList: List<Row2TickElement> get() = dataConditionListDelegate.value
    /**
     * Set only in onAttach from the arguments; if arguments are null it stays unset and the Result
     * click throws on reading it.
     */
    private lateinit var sendViewStatus: BathFilterCustomerListFragment.SendViewStatus
    /**
     * Read from the arguments in onAttach and applied to the view model on every onViewCreated.
     */
    private var presetChannel: Channel? = null

    private var toolbarHost: ToolbarView? = null
    private var batchSendMessageListener: SendQuaroVikContract.SendCallback? = null

    private var clearConditionView: TextView? = null
    private var batchNameWatcher: TextWatcher? = null

    /**
     * Holds the last positive gap between screen height and visible frame; it is only written when
     * that gap is above zero.
     */
    private var keyboardHeight = 0
    /**
     * Reused on every layout pass instead of allocating a new Rect each time.
     */
    private val visibleFrame = Rect()


    /**
     * The listener is passed on to the customer list fragment when Result is pressed, so it has to
     * be set before that click to reach it.
     */
    fun getBatchSendMessageListener(): SendQuaroVikContract.SendCallback? = batchSendMessageListener
    fun setBatchSendMessageListener(batchSendMessageListener: SendQuaroVikContract.SendCallback?) {
        this.batchSendMessageListener = batchSendMessageListener
    }

    /**
     * setupToolbar runs after super so it works on the toolbar the base class has just attached.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        setupToolbar()
    }

    // Pads the channel layout by the keyboard height so the form can scroll above the keyboard.
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        // Example: a 2000 px tall screen whose visible frame ends at 1200 px gives 800, which
        // becomes the bottom padding and the scroll offset.
        val heightDiff = requireActivity().window.decorView.context.resources.displayMetrics.heightPixels - visibleFrame.bottom
        if (heightDiff > 0) {
            keyboardHeight = heightDiff
            binding.batchChannelConstraintLayout.apply {
                if (bottom != keyboardHeight) {
                    setPadding(0, 0, 0, keyboardHeight)
                }
            }
            // Scrolls to the layout height minus the keyboard height so the lower part of the form
            // sits above the keyboard.
            binding.batchChannelNestedScrollView.scrollTo(0,binding.batchChannelConstraintLayout.height - keyboardHeight)
        } else {
            binding.batchChannelConstraintLayout.apply {
                if(bottom != 0){
                    setPadding(0, 0, 0, 0)
                }
            }

        }
    }



    /**
     * This can run from both onToolbarReady and onViewCreated, and again when the form shows after
     * the customer list closes. Each run resets the toolbar and replaces clearConditionView with a
     * new right button, shown while a condition is set.
     */
    private fun setupToolbar() {
        toolbar?.reset()
        toolbar?.setTitle(String.format(getString(R.string.batch_channel_filter)))
        // Both the button's own lambda and the listener set below lead to viewModel.reset(), so
        // either path clears the form.
        clearConditionView = toolbar?.addRightButton { viewModel.reset() }
        clearConditionView?.text = getString(R.string.cleared_condition)
        clearConditionView?.visibility = if (viewModel.showClear.value == true) View.VISIBLE else View.INVISIBLE
        clearConditionView?.setOnClickListener {
            viewModel.reset()
        }
    }

    private fun initView(binding: FragmentBatchFilterBinding) {
        // Added on the activity's decor view, which outlives this view; onDestroyView removes it
        // again so the listener never runs against a destroyed binding.
        requireActivity().window.decorView.addOnLayoutChangeListener(layoutChangeListener)
        // A missing range in the result falls back to DataRange.empty instead of skipping the
        // update.
        childFragmentManager.setFragmentResultListener("DATE_TIME_RANGE_DATA", viewLifecycleOwner) { key, bundle ->
            if ("DATE_TIME_RANGE_DATA" == key) {
                val range = getParcelableCompat<DataRange>(bundle,"DATE_TIME_RANGE_DATA_RANGE") ?: DataRange.empty
                viewModel.setSelectTimeRange(Pair(range.startTimestamp,range.endTimestamp))
            }
        }

        binding.batchChannelButton.setOnClickListener {
            // Each click builds a new dialog seeded with the loaded channels and the current
            // choice; its observer sets the channel and closes the dialog on the first pick.
            val dialog = BatchFilterSelectDialog.newInstance(viewModel.channels,viewModel.selectedChannel.value,null)
            dialog.selection.observe(viewLifecycleOwner){ channel ->
                viewModel.setSelectedChannel(channel)
                dialog.dismiss()
            }
            dialog.showDialog(childFragmentManager)
        }
        // Both boxes just flip the view model's mode; the isAndMode observer then calls
        // syncToggle, which keeps exactly one of the two checked.
        binding.allCheckBox.setOnClickListener { viewModel.toggleAndMode() }
        binding.batchChannelAccordAtLeastOne.setOnClickListener { viewModel.toggleAndMode() }
        binding.batchChannelAddTag.setOnClickListener { showAddTagBatchFilterSelectTagDialog(binding) }
        binding.batchChannelAddTagFlexboxLayout.setOnClickListener { showAddTagBatchFilterSelectTagDialog(binding) }
        binding.batchChannelExclude.setOnClickListener { showExcludeBatchFilterSelectTagDialog(binding) }
        binding.batchChannelExcludeLayout.setOnClickListener { showExcludeBatchFilterSelectTagDialog(binding) }

        binding.batchChannelCalendarView.setOnClickListener {
            DateTimeRangeBottomSheetFragment.newInstance(viewModel.dataRange).show(childFragmentManager, "DateTimeRangeBottomSheetFragment")
        }

        binding.resultAppCompatTextView.setOnClickListener {
            // The two halves of the pair become the second and third arguments of the customer
            // list fragment.
            val pair = viewModel.buildRequest()

            val fragment =  BathFilterCustomerListFragment.newInstance(sendViewStatus,pair.first,pair.second)
            fragment.setFragmentCallback(navigationHost)
            fragment.setBatchSendMessageListener(batchSendMessageListener)

            // On top of this form and the batch selector (addFragment would close both): the
            // selector's send callback hears how the mass send ends.
            navigationHost?.commitFragment(fragment,"BathFilterCustomerList")
        }



        binding.batchChannelConditionSelectAppCompatButton.setOnClickListener {
            // The dialog opens on the current selectIndex, so the row already chosen is ticked.
            val ui = SingleSelectBottomSheetFragment.ModelStatus(
                SingleSelectBottomSheetFragment.ItemStatus.Row2Tick,
                requireContext().getString(R.string.dialog_select_interaction_type),
                dataConditionList,
                viewModel.selectIndex,
                true
            )
            val fragment = SingleSelectBottomSheetFragment.newInstance(ui)
            // A pick updates both the view model and the button label.
            fragment.setOnItemSelectedListener { index ->
                viewModel.setSelectCondition(index)
                updateInteractionLabel(binding, index)
            }
            // Cancel only passes the dialog's index back to the view model; the label is not
            // redrawn here.
            fragment.setOnCancelListener { index ->
                viewModel.setSelectCondition(index)
            }
            fragment.showDialog(childFragmentManager)
        }

        binding.batchChannelSpecifyTimeConstraints.setOnClickListener {

            val title = getString(R.string.dialog_select_period)
            val listener = ActionSheetListener(this@BatchFilterFragment)
            // The list keeps the order of conditionItems, so the id of a picked item is also its
            // position in conditionItems, as PeriodSelectListener uses it.
            val list = ArrayList( viewModel.conditionItems.map<SpecifyTimeConstraintsValueObject, ActionElement> {it.createActionFilter(requireContext())})
            // Null when no period is chosen yet, so the sheet opens with nothing marked.
            val selectedItem = viewModel.selectedCondition?.specifyTimeConstraintsValueObject?.createActionFilter(requireContext())

            val bundle = ActionCategoryBottomSheetUiBundle(false,true,true,R.color.gray_7788ac, R.color.gray_7788ac)
            ActionCategoryBottomSheetFragment.newInstance(title,listener,list,selectedItem,null, bundle)
                .show(childFragmentManager, "ActionCategoryBottomSheetFragment")
        }


        // validateBorder runs on each change and decides both the border and whether the view
        // model gets the text.
        binding.batchChannelSpecifyTimeConstraintsForDays.setOnTextChanged({ s, hasFocus ->
            validateBorder(s, hasFocus)
        }, getString(R.string.booking_this_field_is_required))
        // Rebuilds chips from the view model's maps after the view is created again;
        // addIncludeChip finds each key by its value.
        viewModel.selectedTags.values.forEach {
            addIncludeChip(binding, it)
        }
        viewModel.excludedTags.values.forEach {
            addExcludeChip(binding, it)
        }

        // Falls back to all-match while isAndMode has no value yet.
        syncToggle(viewModel.isAndMode.value ?: true, binding)

        updateInteractionLabel(binding, viewModel.selectIndex)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.also {
            // Keys match those written by newInstance; an absent or non-Channel value leaves
            // presetChannel null through the safe cast.
            filterChannels = it.getEnumArray(FRAGMENT_DATA_KEY)
            sendViewStatus =  it.getEnum(STATUS_KEY)
            presetChannel = it.getSerializable(CHANNEL_KEY) as? Channel
        }
    }


    private fun showAddTagBatchFilterSelectTagDialog(binding: FragmentBatchFilterBinding) {

        // Include and exclude use the same dialog and title; only the callback decides which map
        // the tag goes to.
        val batchFilterSelectTagDialog = BatchFilterSelectTagDialog.newInstance(getString(R.string.batch_channel_tag))
        batchFilterSelectTagDialog.tagSelection.observe(viewLifecycleOwner){
            addIncludeTag(binding, it)
            batchFilterSelectTagDialog.dismiss()
        }
        batchFilterSelectTagDialog.showDialog(childFragmentManager)


    }

    private fun showExcludeBatchFilterSelectTagDialog(binding: FragmentBatchFilterBinding) {
        val batchFilterSelectTagDialog = BatchFilterSelectTagDialog.newInstance(getString(R.string.batch_channel_tag))
        batchFilterSelectTagDialog.tagSelection.observe(viewLifecycleOwner){
            addExcludeTag(binding, it)
            batchFilterSelectTagDialog.dismiss()
        }
        batchFilterSelectTagDialog.showDialog(childFragmentManager)
    }

    private fun addExcludeTag(binding: FragmentBatchFilterBinding, tag: String) {
        // The new entry's key is one above the highest live key, so it never overwrites a live tag.
        // The chip is drawn only when the view model accepts the tag, so a rejected tag leaves the
        // flexbox unchanged.
        val index = (viewModel.excludedTags.keys.maxOrNull() ?: -1) + 1
        if(viewModel.addExcludedTag(index,tag)){
            addExcludeChip(binding, tag)
        }
    }

    private fun addIncludeTag(binding: FragmentBatchFilterBinding, tag: String) {
        // Same rule as addExcludeTag: the key is one above the highest live key, and a chip is
        // added only on acceptance.
        val index = (viewModel.selectedTags.keys.maxOrNull() ?: -1) + 1
        if(viewModel.addSelectedTag(index,tag)){
            addIncludeChip(binding, tag)
        }
    }

    /**
     * Both parts are hidden first, so each event shows only what its branch turns on; Gone and
     * unmatched events leave both hidden.
     */
    internal fun updateTimeConstraintView(sideEffect: CalendarEvent) {
        binding.batchChannelSpecifyTimeConstraintsGroup.visibility = View.GONE
        binding.batchChannelCalendarView.visibility = View.GONE
        when(sideEffect) {
            is CalendarEvent.Calendar -> {
                binding.batchChannelCalendarView.visibility = View.VISIBLE
            }

            is CalendarEvent.CalendarError -> {
                binding.batchChannelCalendarView.visibility = View.VISIBLE
                // The calendar view is shown before showError so the error state is visible.
                binding.batchChannelCalendarView.showError()
            }

            is CalendarEvent.Gone -> {
                binding.batchChannelSpecifyTimeConstraintsGroup.visibility = View.GONE
            }

            is CalendarEvent.InputDate -> {
                binding.batchChannelSpecifyTimeConstraintsGroup.visibility = View.VISIBLE
                // The editor is filled from the view model's current specify value; text it already
                // shows (as typed) is not written again, which would re-run the validator.
                val days = viewModel.lastXDays?.toString().orEmpty()
                if (binding.batchChannelSpecifyTimeConstraintsForDays.editText.toString() != days) binding.batchChannelSpecifyTimeConstraintsForDays.setText(days)
            }

            is CalendarEvent.InputDateError -> {
                binding.batchChannelSpecifyTimeConstraintsGroup.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Hidden first, so Gone and unmatched effects leave the label hidden; Hint shows the prompt in
     * gray and a chosen period shows its title in black.
     */
    internal fun updatePeriodLabel(side: FilterSideEffect) {
        binding.batchChannelSpecifyTimeConstraints.visibility = View.GONE
        when(side) {
            is FilterSideEffect.Gone -> {
                binding.batchChannelSpecifyTimeConstraints.visibility = View.GONE
            }

            is FilterSideEffect.Hint -> {
                binding.batchChannelSpecifyTimeConstraints.visibility = View.VISIBLE
                binding.batchChannelSpecifyTimeConstraints.text = getString(R.string.dialog_select_period)
                binding.batchChannelSpecifyTimeConstraints.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_808080))
            }

            is FilterSideEffect.InputSpecifyTimeConstraints -> {
                binding.batchChannelSpecifyTimeConstraints.visibility = View.VISIBLE
                // actionTitle is read as a string resource id through getText.
                binding.batchChannelSpecifyTimeConstraints.text = requireContext().getText(side.specifyTimeConstraintsValueObject.actionTitle)
                binding.batchChannelSpecifyTimeConstraints.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))

            }

            else -> {}
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The layout listener is removed here rather than in onDestroy because it touches the
        // binding of this view.
        toolbarHost = null
        requireActivity().window.decorView.removeOnLayoutChangeListener(layoutChangeListener)
    }

    private fun addIncludeChip(binding: FragmentBatchFilterBinding, tag: String) {
        val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin4 = resources.getDimensionPixelOffset(R.dimen.dimen_4dp)
        val margin2 = resources.getDimensionPixelOffset(R.dimen.dimen_2dp)
        layoutParams.setMargins(margin4,margin2,margin4,margin2)
        val tagChip = ChipClose(context)
        // first() throws if the tag is absent; callers only reach here after the view model
        // accepted the tag or while walking its values.
        val key = viewModel.selectedTags.filterValues { it == tag }.keys.first()
        tagChip.text = tag

        // The tag holds the tag's key in the view model (tags are unique there), so a close click
        // names its own entry, also for chips rebuilt after back.
        tagChip.tag = key

        tagChip.setOnCloseIconClickListener { chip ->
            val index = chip.tag as Int
            viewModel.removeSelectedTag(index)
            // The view model entry and the chip are removed together so the map and the flexbox
            // stay in step.
            binding.batchChannelAddTagFlexbox.removeView(chip)
        }

        binding.batchChannelAddTagFlexbox.addView(tagChip, layoutParams)
        binding.batchChannelAddTagFlexboxLayout.invalidate()

    }

    private fun addExcludeChip(binding: FragmentBatchFilterBinding, tag: String) {

        val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin4 = resources.getDimensionPixelOffset(R.dimen.dimen_4dp)
        val margin2 = resources.getDimensionPixelOffset(R.dimen.dimen_2dp)
        layoutParams.setMargins(margin4,margin2,margin4,margin2)
        val tagChip = ChipClose(context)
        // Same key lookup as addIncludeChip, on the excluded map.
        val key = viewModel.excludedTags.filterValues { it == tag }.keys.first()
        tagChip.text = tag
        tagChip.tag = key

        tagChip.setOnCloseIconClickListener { chip ->
            val index = chip.tag as Int
            // Removes the entry by its stored key, then the chip itself.
            viewModel.removeExcludedTag(index)
            binding.batchChannelExcludeFlexbox.removeView(chip)
        }

        binding.batchChannelExcludeFlexbox.addView(tagChip, layoutParams)
        binding.batchChannelExcludeLayout.invalidate()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times per view; dropping the previous watcher first keeps exactly
        // one watcher writing the keyword.
        batchNameWatcher?.let { binding.batchNameEditText.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Every keystroke copies the whole text into the keyword LiveData.
                viewModel.keyword.value = p0.toString()
            }

        }
        batchNameWatcher = watcher
        binding.batchNameEditText.addTextChangedListener(watcher)
        // Runs after the watcher is attached, so this setText also fires onTextChanged and writes
        // the same keyword back.
        binding.batchNameEditText.setText(viewModel.keyword.value)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView comes before the observers so listeners and rebuilt chips exist when the first
        // LiveData values arrive.
        initView(binding)
        setupToolbar()
        initObserver(binding)
        // Channels are loaded only after the observers are in place, so progress and error states
        // reach channelsState handlers.
        viewModel.loadChannels(filterChannels)
        viewModel.setSelectedChannel(presetChannel)
        // Re-applies the stored index so the date and period states are pushed again for the new
        // view.
        viewModel.setSelectCondition(viewModel.selectIndex)

        // A range kept from an earlier view is sent again so the calendar part is redrawn.
        viewModel.timeRange?.also { viewModel.setSelectTimeRange(it) }

    }


    private fun initObserver(binding: FragmentBatchFilterBinding) {
        viewModel.apply {
            // Chips are added one by one elsewhere; this observer only clears the whole flexbox
            // once no include tag is left, as after reset.
            hasIncludeTags.observe(viewLifecycleOwner) { has ->
                if (!has) {
                    binding.batchChannelAddTagFlexbox.removeAllViews()
                }
            }
            hasExcludeTags.observe(viewLifecycleOwner) { has ->
                if (!has) {
                    binding.batchChannelExcludeFlexbox.removeAllViews()
                }
            }
            // The value is the and-mode flag; true checks the all box.
            isAndMode.observe(viewLifecycleOwner) { isSegment ->
                syncToggle(isSegment, binding)
            }
            submitEnabled.observe(viewLifecycleOwner) { enabled ->
                binding.resultAppCompatTextView.isEnabled = enabled
            }

            // Data needs no work here; the other states map to progress, error and completion
            // handling.
            channelsState.observe(viewLifecycleOwner) { event ->
                when(event) {
                    is ChannelExceptionUiState.Data -> {}
                    is ChannelExceptionUiState.ShowProgress -> {
                        onRefresh()
                    }
                    is ChannelExceptionUiState.Error -> {
                        onChannelError(event.throwable)
                    }
                    is ChannelExceptionUiState.DismissProgress -> {
                        onComplete()
                    }
                }
            }

            // Keeps the channel button text, icon and color in step with the chosen channel.
            selectedChannel.observe(viewLifecycleOwner) { channel ->
                syncChannelButton(binding, channel)
            }

            dateDialogResult.observe(viewLifecycleOwner) {
                // A date result with no interaction type chosen (index -1) selects the first row,
                // the last contact from the customer.
                if (it != null && viewModel.selectIndex == -1) {
                    viewModel.setSelectCondition(0)
                }
            }


            // Each collector gets its own child launch because collect suspends; in one coroutine
            // the second and third collectors would never start. The scope ends with the view.
            jobTracker.add(viewLifecycleOwner.lifecycleScope.launch {
                launch { dateStatusState.collect { updateTimeConstraintView(it) } }
                launch { collectSelections(this@BatchFilterFragment, binding) }
                launch { specifyTimeConstraintsState.collect { updatePeriodLabel(it) } }
            })

            showClear.observe(viewLifecycleOwner) {
                // setupToolbar shows the button as showClear stands. From then on, this observer
                // switches it between VISIBLE and GONE.
                clearConditionView?.visibility = if (it) View.VISIBLE else View.GONE
            }

            // Tag sections are shown only once a channel is chosen; with no channel both include
            // and exclude areas are GONE.
            selectedChannel.observe(viewLifecycleOwner) { selected ->
                val visible = selected != null
                if(visible) {
                    binding.batchChannelExcludeFlexbox.visibility = View.VISIBLE
                    binding.batchChannelExcludeLayout.visibility = View.VISIBLE

                    binding.batchChannelAddTagFlexbox.visibility = View.VISIBLE
                    binding.batchChannelAddTagFlexboxLayout.visibility = View.VISIBLE
                }else{
                    binding.batchChannelExcludeFlexbox.visibility = View.GONE
                    binding.batchChannelExcludeLayout.visibility = View.GONE

                    binding.batchChannelAddTagFlexbox.visibility = View.GONE
                    binding.batchChannelAddTagFlexboxLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * This validator also feeds the view model. The specify value is updated only while the field
     * has focus (emptied, it clears the value, so Result turns off). An empty field is flagged as
     * an error whether or not it has focus.
     */
    private fun validateBorder(text: String,hasFocus : Boolean) : EditorStatus.BorderType {
        // Example: typing "7" with focus calls setDate("7") and returns EnabledBorder; leaving the
        // field then gives DisableBorder without another update. The four branches cover every
        // case, so else is never reached.
        return when {
            text.isEmpty() && hasFocus -> EditorStatus.BorderType.Error.also { viewModel.setDate(text) }
            text.isEmpty() && hasFocus.not() -> EditorStatus.BorderType.Error
            text.isNotEmpty() && hasFocus -> {
                viewModel.setDate(text)
                EditorStatus.BorderType.EnabledBorder
            }
            text.isNotEmpty() && hasFocus.not() -> EditorStatus.BorderType.DisableBorder
            else  -> EditorStatus.BorderType.Error
        }

    }



    private fun syncChannelButton(binding: FragmentBatchFilterBinding, channel: Channel?) {
        if(channel != null) {
            val resources: Resources? = binding.root.context?.resources
            // The dimension comes back in pixels; 22 is used only when no resources are reachable.
            val size = resources?.getDimension(R.dimen.dimen_22dp)?.toInt() ?: 22
            // The platform name picks the icon shown beside the channel name.
            binding.batchChannelButton.setImageAndText(channel.channelName,PlatformUtil.getPlatformIconByName(channel.channelPlatform),size, size)
            binding.batchChannelButton.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
        }else{
            binding.batchChannelButton.text = requireContext().getText(R.string.batch_channel_please_select)
            binding.batchChannelButton.setTextColor(ContextCompat.getColor(requireContext(),R.color.gray_808080))
        }
    }

    private fun syncToggle(isSegment: Boolean, binding: FragmentBatchFilterBinding) {
        // The two boxes always end up opposite: true checks all, false checks at least one.
        if (isSegment) {
            binding.allCheckBox.isChecked = true
            binding.batchChannelAccordAtLeastOne.isChecked = false
        } else {
            binding.allCheckBox.isChecked = false
            binding.batchChannelAccordAtLeastOne.isChecked= true
        }
    }

    internal fun updateInteractionLabel(binding: FragmentBatchFilterBinding, index: Int) {

        // Any negative index, such as -1 for no choice, shows the gray prompt; other values are
        // used as positions in dataConditionList.
        if (index >= 0) {
            binding.batchChannelConditionSelectAppCompatButton.text = dataConditionList[index].title
            binding.batchChannelConditionSelectAppCompatButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        } else {
            binding.batchChannelConditionSelectAppCompatButton.text = requireContext().getText(R.string.dialog_select_interaction_type)
            binding.batchChannelConditionSelectAppCompatButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_808080))
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onAttach.
         */
        const val FRAGMENT_DATA_KEY = "BatchFilterFragmentData"
        const val STATUS_KEY = "forBathFilterCustomerListFragmentStatus"
        const val CHANNEL_KEY = "channel"

        fun newInstance(
            filterChannelArray : Array<PlatformType>,
            sendViewStatus: BathFilterCustomerListFragment.SendViewStatus,
            channel: Channel?
        ): BatchFilterFragment {
            return BatchFilterFragment().also {
                val data = Bundle()

                data.putEnumArray(FRAGMENT_DATA_KEY,filterChannelArray)
                data.putEnum(STATUS_KEY,sendViewStatus)
                // A null channel is stored as null and read back as null in onAttach.
                data.putSerializable(CHANNEL_KEY,channel)
                it.arguments = data
            }

        }
    }

    /**
     * On a pick, only an ActionFilterImp element is accepted; the id is used as a position in
     * conditionItems and the matching item is sent to the view model as the chosen period.
     * Dismissing does nothing.
     */
    private class PeriodSelectListener(private val formFragment: BatchFilterFragment): ActionCategoryListener<ActionElement> {
        override fun onDismiss() {}
        override fun onItemSelected(id: Int, actionCategoryBottomSheetUiElement: ActionElement) {
            if (actionCategoryBottomSheetUiElement is ActionFilterImp) {
                formFragment.viewModel.setSpecifyTimeConstraints(FilterSideEffect.InputSpecifyTimeConstraints(formFragment.viewModel.conditionItems[id]))
            }
        }

    }
}
