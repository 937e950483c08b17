/*
 * Shows a bottom sheet where the user picks a day range on a calendar and, when the settings allow
 * it, start and end hours and minutes, then hands the choice back through the fragment result API.
 * The two fragment arguments feed both the view model factory and the UI setup. Calendar
 * selections flow through CalendarController callbacks into the view model. Its dateRange and
 * timesRange flows then drive whether the confirm button is active. Each of the four time fields
 * has a watcher that asks the view model to validate the text and rewrites it when rejected. The
 * fields also share one layout listener that pads the container around the keyboard, and
 * onDestroyView detaches all of these.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.calendar.CalendarController
import co.jalmenix.jalmenix.custom_view.calendar.CalendarSelectMode
import co.jalmenix.jalmenix.custom_view.calendar.CalendarUiSettingBundle
import co.jalmenix.jalmenix.custom_view.dialog.setExpandOnShow
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.DataRange
import co.jalmenix.jalmenix.databinding.CustomBottomSheetSearchTitleBarWPullbarBinding
import co.jalmenix.jalmenix.databinding.DialogDateTimeRangeBinding
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.DialogFragmentViewBindingDelegate
import co.jalmenix.jalmenix.util.KeyboardVisibilityObserver
import co.jalmenix.jalmenix.util.fragmentArgument
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class DateTimeRangeBottomSheetFragment : BottomSheetDialogFragment() {
  private val binding by DialogFragmentViewBindingDelegate(
    DialogDateTimeRangeBinding::class.java,
    this
  )
  /**
   * Bound in onCreateView and nulled in onDestroyView; titleBinding's !! throws if read outside
   * that window.
   */
  private var titleBarBinding: CustomBottomSheetSearchTitleBarWPullbarBinding? = null
  private val titleBinding
    get() = titleBarBinding!!

  /**
   * Assigned in onCreateView, so onViewCreated and the clear-selection click handler rely on that
   * order.
   */
  private lateinit var calendarController: CalendarController

  private val jobTracker = CompositeCoroutinesJob()


  /**
   * Both arguments are written by newInstance before the fragment is shown; reading them earlier
   * has no stored value.
   */
  private var dataRange: DataRange by fragmentArgument()
  private var calendarUiSetting: CalendarUiSettingBundle by fragmentArgument()

  /**
   * The factory reads calendarUiSetting when the view model is first requested, so that argument
   * must already be set.
   */
  private val dateTimeRangeViewModel by viewModels<DateTimeRangeViewModel> {
    DateTimeRangeViewModelFactory(calendarUiSetting)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // BottomSheetDialogFragment creates a BottomSheetDialog here, which is what makes the cast
    // hold.
    return super.onCreateDialog(savedInstanceState).apply {
      (this as BottomSheetDialog).setExpandOnShow()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The title bar is bound from the dialog's own root, so its views must be part of the
    // DialogDateTimeRangeBinding layout.
    titleBarBinding = CustomBottomSheetSearchTitleBarWPullbarBinding.bind(binding.root)
    // Both callbacks forward the start and end days to updateRange; the second maps a null end or
    // start to an empty string first.
    calendarController = CalendarController(
      binding.root,
      requireContext(),
      { start, end -> dateTimeRangeViewModel.updateRange(start, end) },
      { start, end -> dateTimeRangeViewModel.updateRange(start ?: "", end ?: "") }
    )

    calendarController.setLimitEndDays(3600)
    calendarController.setSelectMode(CalendarSelectMode.RangeDate(true, calendarUiSetting.showClearSelected))
    setupTitleBar()
    setupTimeFields()
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    binding.apply {
      startHourEditText.removeOnLayoutChangeListener(keyboardPaddingListener)
      startMinEditText.removeOnLayoutChangeListener(keyboardPaddingListener)
      endHourEditText.removeOnLayoutChangeListener(keyboardPaddingListener)
      endMinEditText.removeOnLayoutChangeListener(keyboardPaddingListener)

      startHourEditText.removeTextWatcher(startHourWatcher)
      startMinEditText.removeTextWatcher(startMinuteWatcher)
      endHourEditText.removeTextWatcher(endHourWatcher)
      endMinEditText.removeTextWatcher(endMinuteWatcher)
    }
    titleBarBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs before setDefaultTimes below, so the watchers are already attached and the default
    // texts pass through validation.
    setupInputs()

    val scope = viewLifecycleOwner.lifecycleScope
    // Both collectors are children of one job in the view lifecycle scope, so they stop when the
    // view is destroyed.
    jobTracker +=
      scope.launch {
        launch {
          // Only RangeData enables confirming; InitData and Unset disable it, and both paths also
          // hide the warning group.
          dateTimeRangeViewModel.dateRange.collect { data ->
            when (data) {
              is SelectedRangeData.InitData -> {
                disableConfirmButton()
              }
              is SelectedRangeData.RangeData -> {
                enableConfirmButton()
              }
              SelectedRangeData.Unset -> {
                disableConfirmButton()
              }
            }
          }
        }
        launch {
          // Any emission enables the button, whatever the current date state is.
          dateTimeRangeViewModel.timesRange.collect {
            enableConfirmButton()
          }
        }
      }
    /**
     * Load data to UI
     */
    setDefaultTimes()
    // Preloads only when a non-empty range was passed. The calendar gets its selection before
    // attach, and the view model gets the same days. The time texts then overwrite the defaults
    // just set.
    if (dataRange != DataRange.empty) {
      val startDate = dateTimeRangeViewModel.toCalendarDay(dataRange.startTimestamp)
      val endDate = dateTimeRangeViewModel.toCalendarDay(dataRange.endTimestamp)
      calendarController.setSelectedRange(startDate, endDate)
      calendarController.attach()
      dateTimeRangeViewModel.updateDays(startDate, endDate)
      val startTime = dateTimeRangeViewModel.formatTime(dataRange.startTimestamp)
      val endTime = dateTimeRangeViewModel.formatTime(dataRange.endTimestamp)
      binding.apply {
        // formatTime's pair is used as hour first, minute second; each setText also runs the
        // field's watcher.
        startHourEditText.setText(startTime.first)
        startMinEditText.setText(startTime.second)
        endHourEditText.setText(endTime.first)
        endMinEditText.setText(endTime.second)
      }
    }
  }

  private fun setupInputs() {
    binding.apply {
      startHourEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
      startMinEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
      endHourEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
      endMinEditText.setInputType(InputType.TYPE_CLASS_NUMBER)

      startHourEditText.addOnLayoutChangeListener(keyboardPaddingListener)
      startMinEditText.addOnLayoutChangeListener(keyboardPaddingListener)
      endHourEditText.addOnLayoutChangeListener(keyboardPaddingListener)
      endMinEditText.addOnLayoutChangeListener(keyboardPaddingListener)

      startHourEditText.addTextWatcher(startHourWatcher)
      startMinEditText.addTextWatcher(startMinuteWatcher)
      endHourEditText.addTextWatcher(endHourWatcher)
      endMinEditText.addTextWatcher(endMinuteWatcher)

      cancelTextView.setOnClickListener {
        // Callers tell cancel from submit by the request key: RESULT_CANCEL carries an empty
        // bundle, KEY_DATA_RESULT carries the range under KEY_DATA_RANGE.
        setFragmentResult(RESULT_CANCEL, Bundle())
        dismiss()
      }
      submitTextView.setOnClickListener {
        val bundle = Bundle().apply {
          putParcelable(KEY_DATA_RANGE, dateTimeRangeViewModel.dataRange)
        }
        setFragmentResult(KEY_DATA_RESULT, bundle)
        dismiss()
      }
      // The clear action exists only in this mode. It resets the calendar and the view model,
      // restores default times and drops focus. On the next layout change the padding listener
      // then matches no field and falls to zero padding.
      if (calendarUiSetting.showClearSelected) {
        titleBinding.textUnselectAll.setOnClickListener {
          calendarController.reset(calendarUiSetting.showClearSelected)
          dateTimeRangeViewModel.clearSelection()
          setDefaultTimes()
          binding.apply {
            startHourEditText.clearFocus()
            startMinEditText.clearFocus()
            endHourEditText.clearFocus()
            endMinEditText.clearFocus()
          }
        }
      }
    }
  }

  private fun setupTitleBar() {
    // INVISIBLE hides the icon but keeps its space in the title bar layout.
    titleBinding.imageClose.visibility = View.INVISIBLE
    titleBinding.imageClose.setOnClickListener {
      dismiss()
    }
    if (calendarUiSetting.showTimesOption) {
      titleBinding.title.text = requireContext().getText(R.string.batch_filter_please_select_date_and_time)
    } else {
      titleBinding.title.text = requireContext().getText(R.string.booking_select_a_date_range_)
    }
  }

  private fun setupTimeFields() {
    binding.apply {
      startHourEditText.setEditGravity(Gravity.CENTER)
      startMinEditText.setEditGravity(Gravity.CENTER)
      endHourEditText.setEditGravity(Gravity.CENTER)
      endMinEditText.setEditGravity(Gravity.CENTER)
    }
    // With times hidden, setDefaultTimes also writes nothing, so the hidden fields keep whatever
    // text they had.
    if (!calendarUiSetting.showTimesOption) {
      binding.startTimeGroup.visibility = View.GONE
      binding.endTimeGroup.visibility = View.GONE
      binding.calendarBottomLine.visibility = View.GONE
    }
  }

  /**
   * Defaults span a whole day, 00:00 to 23:59; each write goes through the matching watcher.
   */
  private fun setDefaultTimes() {
    if(calendarUiSetting.showTimesOption){
      binding.apply {
        startHourEditText.setText("00")
        startMinEditText.setText("00")
        endHourEditText.setText("23")
        endMinEditText.setText("59")
      }
    }
  }

  private fun disableConfirmButton() {
    binding.apply {
      // Besides blocking taps, the button is recolored: grey background when disabled, blue when
      // enabled.
      submitTextView.isClickable = false
      submitTextView.background =
        ResourcesCompat.getDrawable(resources, R.drawable.bg_gray_bbbfd3_corner_8dp, null)
      waringGroup.visibility = View.GONE
    }
  }

  private fun enableConfirmButton() {
    binding.apply {
      submitTextView.isClickable = true
      submitTextView.background =
        ResourcesCompat.getDrawable(resources, R.drawable.bg_blue_408fff_corner_8dp, null)
      waringGroup.visibility = View.GONE
    }
  }

  private fun showWarning() {
    binding.waringGroup.visibility = View.VISIBLE
  }

  /**
   * Created lazily on first use in setupInputs, after the fragment is attached, since
   * requireActivity needs that. The focused field picks the padding. Left padding grows from 0
   * (start hour) through dp29 and dp48 to dp55 (end minute), and the bottom padding is the
   * reported height. For example, end hour focused with height 800 gives padding dp48, 0, dp7,
   * 800.
   */
  private val keyboardPaddingListener: View.OnLayoutChangeListener by lazy {
    KeyboardVisibilityObserver(requireActivity())
      .createLayoutChangeListener { _: Boolean, height: Int ->
        // Shift the input container so the focused time field stays above the keyboard
        binding.apply {
          when {
            submitTextView.isFocused -> binding.mainConstraintLayout.setPadding(0, 0, 0, 0)
            startHourEditText.isFocused -> binding.mainConstraintLayout.setPadding(
              0,
              0,
              resources.getDimension(R.dimen.dp24).toInt(),
              height
            )
            startMinEditText.isFocused -> binding.mainConstraintLayout.setPadding(
              resources.getDimension(R.dimen.dp29).toInt(),
              0,
              resources.getDimension(R.dimen.dp7).toInt(),
              height
            )
            endHourEditText.isFocused -> binding.mainConstraintLayout.setPadding(
              resources.getDimension(R.dimen.dp48).toInt(),
              0,
              resources.getDimension(R.dimen.dp7).toInt(),
              height
            )
            endMinEditText.isFocused -> binding.mainConstraintLayout.setPadding(
              resources.getDimension(R.dimen.dp55).toInt(),
              0,
              0,
              height
            )
            else -> {
              binding.mainConstraintLayout.setPadding(0, 0, 0, 0)
            }
          }
        }
      }
  }

  /** Time Validate Logic */

  private val startHourWatcher = object : TextWatcher {
    override fun beforeTextChanged(chars: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {}
    // The validator returns a pair: first is whether the text is accepted, second is the
    // replacement text. setText re-enters this method with the replacement, so that value must
    // validate as accepted or the loop continues. A null Editable reaches the validator as the
    // string "null".
    override fun afterTextChanged(nullableEditable: Editable?) {
      val result = dateTimeRangeViewModel.validateStartHour(nullableEditable.toString())
      if (!result.first) {
        binding.startHourEditText.setText(result.second)
        binding.startHourEditText.moveCursorToEnd()
      }
    }
  }

  private val startMinuteWatcher = object : TextWatcher {
    override fun beforeTextChanged(chars: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(nullableEditable: Editable?) {
      // Same accept-or-replace pattern as the start-hour watcher, using the start-minute
      // validator.
      val result = dateTimeRangeViewModel.validateStartMinute(nullableEditable.toString())
      if (!result.first) {
        binding.startMinEditText.setText(result.second)
        binding.startMinEditText.moveCursorToEnd()
      }
    }
  }

  private val endHourWatcher = object : TextWatcher {
    override fun beforeTextChanged(chars: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(nullableEditable: Editable?) {
      // Same pattern, checked by the end-hour validator.
      val result = dateTimeRangeViewModel.validateEndHour(nullableEditable.toString())
      if (!result.first) {
        binding.endHourEditText.setText(result.second)
        binding.endHourEditText.moveCursorToEnd()
      }
    }
  }

  private val endMinuteWatcher = object : TextWatcher {
    override fun beforeTextChanged(chars: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(nullableEditable: Editable?) {
      // Same pattern, checked by the end-minute validator; the cursor moves to the end after a
      // replacement.
      val result = dateTimeRangeViewModel.validateEndMinute(nullableEditable.toString())
      if (!result.first) {
        binding.endMinEditText.setText(result.second)
        binding.endMinEditText.moveCursorToEnd()
      }
    }
  }

  companion object {
    const val TAG = "DateTimeRangeBottomSheetFragment"
    /**
     * Request key for a confirmed selection; the DataRange parcelable sits under KEY_DATA_RANGE
     * inside it.
     */
    const val KEY_DATA_RESULT = "DATE_TIME_RANGE_DATA"
    const val KEY_DATA_RANGE = "DATE_TIME_RANGE_DATA_RANGE"

    const val RESULT_CANCEL = "TIME_RANGE_CANCEL"

    /**
     * Uses a fixed settings bundle built from the positional arguments false and true.
     */
    fun newInstance(data: DataRange): DateTimeRangeBottomSheetFragment {
      return DateTimeRangeBottomSheetFragment().apply {
        dataRange = data
        calendarUiSetting = CalendarUiSettingBundle(false, true)
      }
    }

    /**
     * Lets callers choose the settings, which control the time fields, the title text and the
     * clear-selection action.
     */
    fun newInstance(data: DataRange, calendarUiSettingBundle: CalendarUiSettingBundle): DateTimeRangeBottomSheetFragment {
      return DateTimeRangeBottomSheetFragment().apply {
        dataRange = data
        calendarUiSetting = calendarUiSettingBundle
      }
    }
  }
}
