/*
 * Lets the user pick one of three booking discount options (none, a percentage, or a fixed amount)
 * and writes the choice into the activity-scoped product selection view model. Taps, checkbox
 * changes, focus changes and text edits go to a fragment-scoped discount view model. Its LiveData
 * outputs (checked states, UI status, per-field states and limit state) then drive the checkboxes,
 * input fields, limit hints and the toolbar finish button. When the view is created, limits and
 * currency are read from the fragment argument, listeners and observers are wired, and the current
 * discount is replayed onto the screen. The finish button applies whichever option's checkbox is
 * checked.
 */
package co.jalmenix.jalmenix.chatting.booking.discount

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.databinding.FragmentBookingDiscountBinding
import co.jalmenix.jalmenix.new_feature_notification.NewFeature
import co.jalmenix.jalmenix.new_feature_notification.NewFeatureNotificationDialog
import co.jalmenix.jalmenix.new_feature_notification.NewFeatureNotificationUiSettingBundle
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.LocaleHelper
import co.jalmenix.jalmenix.util.extensions.clickFlow
import co.jalmenix.jalmenix.util.extensions.throttleFirst
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.fragmentViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.bootstrap.ToolbarView

/**
 * Screen state lives in the two view models; the fragment itself only keeps the finish button, its
 * click job and the settings argument.
 */
class BookingDiscountFragment : BaseFragment(R.layout.fragment_booking_discount) {
    /**
     * Shared with the activity, so a discount applied here is visible to the product selection
     * screen that reads the same instance.
     */
    private val productSelectViewModel: BookingProductSelectAdapterViewModel by activityViewModels()

    /**
     * The factory runs only when discountViewModel is first used, and it reads the total price
     * from the product selection at that moment.
     */
    private val discountViewModel: BookingDiscountViewModel by viewModels {
        BookingDiscountViewModelFactory(productSelectViewModel.totalPrice())
    }

    private val viewBinding: FragmentBookingDiscountBinding by fragmentViewBinding(FragmentBookingDiscountBinding::bind)

    //region: Variables & Properties
    private val paymentMethodViews: List<View> by lazy {
        // The order here is an index contract: 0 is no discount, 1 is percentage, 2 is fixed
        // amount. checkedStates, applySelectedOptions and initListeners all address these views by
        // that index.
        listOf(
            viewBinding.notUseDiscountAppCompatCheckBox,
            viewBinding.percentageConstraintLayout,
            viewBinding.dollarConstraintLayout
        )
    }

    /**
     * Created by initToolbar and nulled in onDestroyView. Every access uses a safe call, so
     * visibility changes made while it is null have no effect.
     */
    private var finishButton: TextView? = null
    /**
     * Holds the throttled click collection so onDestroyView can cancel it.
     */
    private var flowJob: Job? = null

    /**
     * Supplied through newInstance. It provides the discount limits passed to the view model and
     * the currency label used in the field and the maximum-amount hint.
     */
    private var bookingSettingPanel: BookingSettingPanel by fragmentArgument()

    /**
     * Hides the finish button while the percentage field is empty and shows it otherwise, then
     * sends the text to the view model. The view model's Error state can hide the button again.
     */
    private val percentageWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (editable == null || editable.isEmpty()) {
                finishButton?.visibility = View.INVISIBLE
            } else {
                finishButton?.visibility = View.VISIBLE
            }


            discountViewModel.updatePercentage(editable.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    /**
     * Same handling as the percentage watcher, but the text goes to the fixed-amount validation.
     */
    private val dollarWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (editable == null || editable.isEmpty()) {
                finishButton?.visibility = View.INVISIBLE
            } else {
                finishButton?.visibility = View.VISIBLE
            }

            discountViewModel.updateDollar(editable.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    //endregion
    //region: Callback
    private fun onNotUseDiscountClick(view: View) {
        selectNotUseDiscount()
    }

    private fun onPercentageClick(view: View) {
        selectPercentage()
    }

    private fun onDollarClick(view: View) {
        selectDollar()
    }

    /**
     * Only reacts to a box becoming checked. Unchecking is driven from the view model's
     * checkedStates, not from here.
     */
    private fun onPercentageCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            selectPercentage()
        }
    }

    private fun onDollarCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            selectDollar()
        }
    }

    /**
     * Reachable only when the explanation icon has a listener, which initListeners sets just for
     * the "zh" locale.
     */
    private fun onDiscountInfoClick(view: View) {
        val title = resources.getString(R.string.booking_information)
        val content = resources.getString(R.string.booking_discount_information)

        NewFeatureNotificationDialog.newInstanceWithUiSetting(
            arrayListOf(NewFeature(title, content)),
            NewFeatureNotificationUiSettingBundle(
                R.string.booking_discount_close
            )
        ).show(parentFragmentManager, null)
    }

    private fun cancelDialog(dialog: DialogInterface, button: Int) {
        dialog.cancel()
    }
    //endregion

    //region: Functions
    private fun findCheckBox(view: View): AppCompatCheckBox {
        // Returns the view itself if it is a checkbox; otherwise it returns the first checkbox
        // among the direct children only, not deeper descendants. Item 0 of paymentMethodViews is
        // a checkbox, and items 1 and 2 must each hold one as a direct child, or this throws.
        if (view is AppCompatCheckBox) return view
        if (view !is ViewGroup) throw Exception("Not Found AppCompatCheckBox")
        return (view.children.firstOrNull { it is AppCompatCheckBox } as? AppCompatCheckBox)
            ?: throw Exception("Not Found AppCompatCheckBox")
    }

    private fun initObserver() {

        // Each boolean is applied to the checkbox at the same index in paymentMethodViews, so the
        // list must have no more than three entries. Setting isChecked to true here also fires the
        // checked-change listeners registered in initListeners.
        discountViewModel.checkedStates().observe(
            viewLifecycleOwner
        ) {
            it.forEachIndexed { index, isChecked ->
                paymentMethodViews.map { view -> findCheckBox(view) }[index].isChecked = isChecked
            }
        }

        // NotUseDiscount clears both fields. The other two statuses focus their own field and
        // clear the other one. Any other value is ignored.
        discountViewModel.uiStatus().observe(
            viewLifecycleOwner
        ) {
            when (it) {
                BookingDiscountViewModel.UIStatus.NotUseDiscount -> this.clearInputs()
                BookingDiscountViewModel.UIStatus.SelectPercentage -> this.applyPercentageInput()
                BookingDiscountViewModel.UIStatus.SelectDollar -> this.applyDollarInput()
                else -> return@observe
            }
        }

        // Text writes the value into the field and moves the cursor to its end. Valid marks
        // percentage as chosen and shows the finish button. Error shows the message and hides the
        // button.
        discountViewModel.percentageState().observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is BookingDiscountViewModel.PercentageState.Clear -> viewBinding.percentageEditorStatus.setText("")
                is BookingDiscountViewModel.PercentageState.Valid -> {
                    setPercentageChecked(true)
                    finishButton?.visibility = View.VISIBLE

                }
                is BookingDiscountViewModel.PercentageState.Error -> {
                    viewBinding.percentageEditorStatus.setError(getString(it.messageRes()))
                    finishButton?.visibility = View.INVISIBLE

                }
                is BookingDiscountViewModel.PercentageState.Text -> {
                    viewBinding.percentageEditorStatus.setText(it.text())
                    viewBinding.percentageEditorStatus.setSelection(it.text().length)
                }
            }
        }

        // Confirmed and Valid are handled the same way: the fixed-amount option is marked and the
        // finish button is shown.
        discountViewModel.dollarState().observe(viewLifecycleOwner) {
            when (it) {
                is BookingDiscountViewModel.DollarState.Confirmed -> {
                    setDollarChecked(true)
                    finishButton?.visibility = View.VISIBLE
                }
                is BookingDiscountViewModel.DollarState.Clear -> {
                    viewBinding.dollarEditorStatus.setText("")
                }
                is BookingDiscountViewModel.DollarState.Valid -> {
                    setDollarChecked(true)
                    finishButton?.visibility = View.VISIBLE
                }
                is BookingDiscountViewModel.DollarState.Error -> {
                    viewBinding.dollarEditorStatus.setError(getString(it.messageRes()))
                    finishButton?.visibility = View.INVISIBLE
                }
                is BookingDiscountViewModel.DollarState.Text -> {
                    viewBinding.dollarEditorStatus.setText(it.text())
                    viewBinding.dollarEditorStatus.setSelection(it.text().length)
                }
            }
        }
        // DollarOnly hides the percentage row and its limit text, PercentageOnly hides the
        // fixed-amount row, and Both shows both hints. The single-option cases also hide the
        // explanation icon, which can override the locale check in initListeners.
        discountViewModel.limitState().observe(viewLifecycleOwner) {
            when (it) {
                is BookingDiscountViewModel.LimitState.DollarOnly -> {
                    showMaximumAmountHint(it.maximumAmount().toString())
                    viewBinding.discountLimitAppCompatTextView.visibility = View.GONE
                    viewBinding.percentageConstraintLayout.visibility = View.GONE
                    viewBinding.explanationAppCompatImageView.visibility = View.GONE

                }
                is BookingDiscountViewModel.LimitState.PercentageOnly -> {
                    showLimitHint(it.percentageLimit().toString())
                    viewBinding.fixedDiscountLimitAppCompatTextView.visibility = View.GONE
                    viewBinding.dollarConstraintLayout.visibility = View.GONE
                    viewBinding.explanationAppCompatImageView.visibility = View.GONE
                }
                is BookingDiscountViewModel.LimitState.Both -> {
                    showMaximumAmountHint(it.maximumAmount().toString())
                    showLimitHint(it.percentageLimit().toString())
                    viewBinding.bookingDiscountBackgroundView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The toolbar is built each time the base class attaches one.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        initToolbar()
    }

    /**
     * Replays the discount already applied in the shared view model. For example, a fixed amount
     * of 12.5 shows "12" in the field, because toInt truncates, while the view model still
     * receives "12.5".
     */
    private fun applyProductSelection() {
        when (val discount = productSelectViewModel.currentDiscount()) {
            is BookingProductSelectAdapterViewModel.Discount.NoDiscount -> discountViewModel.updateUiStatus(
                true,
                false,
                false
            )
            is BookingProductSelectAdapterViewModel.Discount.Percentage -> {
                discountViewModel.updateUiStatus(false, true, false)
                val percentage = discount.percentage().toString()
                discountViewModel.updatePercentage(percentage)
                viewBinding.percentageEditorStatus.setText(percentage)
            }
            is BookingProductSelectAdapterViewModel.Discount.Dollar -> {
                discountViewModel.updateUiStatus(false, false, true)
                val dollar = discount.amount().toInt().toString()
                discountViewModel.updateDollar(discount.amount().toString())
                viewBinding.dollarEditorStatus.setText(dollar)
            }
        }
    }

    /**
     * Resets the channel, then adds a finish action. throttleFirst drops rapid repeat taps, and
     * the collection runs in the view lifecycle scope.
     */
    private fun initToolbar() {
        channel?.setToolbarTitle(getString(R.string.booking_select_discount_options))
        channel?.finishView()
        channel?.dismissAll()
        channel?.clearInput()

        finishButton = channel?.createActionTextView(null)
        finishButton?.text = resources.getText(R.string.booking_finish)

        flowJob = finishButton?.clickFlow()
            ?.throttleFirst()
            ?.onEach {
                applySelectedOptions()
            }?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * TYPE_CLASS_NUMBER with no flags gives a digits-only keyboard, so no decimal point or minus
     * sign can be typed. The limits must reach the view model before any input is validated.
     */
    private fun initInputs() {
        viewBinding.percentageEditorStatus.setInputType(InputType.TYPE_CLASS_NUMBER)
        viewBinding.dollarEditorStatus.setInputType(InputType.TYPE_CLASS_NUMBER)
        discountViewModel.setDiscountLimit(bookingSettingPanel.discountLimitPanel)
        viewBinding.currencyAppCompatTextView.text = bookingSettingPanel.displayCurrency
    }

    /**
     * Writes an explicit NoDiscount instead of leaving the previous discount in place, then closes
     * the dialog.
     */
    private fun selectNoDiscount() {
        productSelectViewModel.applyDiscount(BookingProductSelectAdapterViewModel.Discount.NoDiscount())
        channel?.dismissDialog()
    }

    /**
     * Passing false only removes the focused border. The set-checked helpers never uncheck a box.
     */
    private fun clearInputs() {
        viewBinding.percentageEditorStatus.textClear()
        viewBinding.dollarEditorStatus.textClear()
        setPercentageChecked(false)
        setDollarChecked(false)
    }

    /**
     * The hint combines the display currency with the maximum amount passed in by the limit
     * observer.
     */
    private fun showMaximumAmountHint(maximumAmount: String) {
        viewBinding.bookingDiscountBackgroundGroup.visibility = View.VISIBLE
        viewBinding.fixedDiscountLimitAppCompatTextView.text = getString(
            R.string.chat_to_order_maximum_discount_amount_is_s,
            bookingSettingPanel.displayCurrency,
            maximumAmount
        )
    }

    private fun showLimitHint(percentage: String) {
        viewBinding.bookingDiscountBackgroundGroup.visibility = View.VISIBLE
        viewBinding.discountLimitAppCompatTextView.text =
            getString(R.string.chat_to_order_the_discount_limit_is_s_percentage, percentage)
    }

    /**
     * If the field has content, it is sent to the view model again so the Valid or Error state is
     * recomputed for this option. If it is empty, the option is just marked as selected.
     */
    private fun applyDollarInput() {
        viewBinding.percentageEditorStatus.textClear()
        viewBinding.dollarEditorStatus.requestFocus()
        val text = viewBinding.dollarEditorStatus.editText?.toString()
        if (text.isNullOrEmpty()) {
            setDollarChecked(true)
        } else {
            discountViewModel.updateDollar(text)
        }

        setPercentageChecked(false)
    }

    /**
     * The discount is applied only when the current state compares equal to a new Valid(). Any
     * other state, including none, shows the negative-result error dialog instead.
     */
    private fun applyDollarDiscount() {
        if (discountViewModel.dollarState().value == BookingDiscountViewModel.DollarState.Valid()) {
            val text = viewBinding.dollarEditorStatus.editText?.toString()
            productSelectViewModel.applyDiscount(
                BookingProductSelectAdapterViewModel.Discount.Dollar(
                    text?.toDouble() ?: 0.0
                )
            )

            channel?.dismissDialog()
        } else {
            showNegativeError()
        }

    }

    /**
     * Same rule as applyDollarDiscount, but the text is parsed as an Int percentage.
     */
    private fun applyPercentageDiscount() {
        if (discountViewModel.percentageState().value == BookingDiscountViewModel.PercentageState.Valid()) {
            val text = viewBinding.percentageEditorStatus.editText?.toString()
            productSelectViewModel.applyDiscount(
                BookingProductSelectAdapterViewModel.Discount.Percentage(
                    text?.toInt() ?: 0
                )
            )

            channel?.dismissDialog()
        } else {
            showNegativeError()
        }
    }

    /**
     * Mirror of applyDollarInput for the percentage field.
     */
    private fun applyPercentageInput() {
        viewBinding.dollarEditorStatus.textClear()
        viewBinding.percentageEditorStatus.requestFocus()
        val text = viewBinding.percentageEditorStatus.editText?.toString()

        if (text.isNullOrEmpty()) {
            setPercentageChecked(true)
        } else {
            discountViewModel.updatePercentage(text)
        }

        setDollarChecked(false)
    }

    /**
     * No input is needed for this option, so the finish button appears at once. The other two
     * options hide it until their input is accepted.
     */
    private fun selectNotUseDiscount() {
        finishButton?.visibility = View.VISIBLE
        discountViewModel.updateUiStatus(true, false, false)
    }

    /**
     * Hides the finish button until the percentage watcher or a Valid state shows it again.
     */
    private fun selectPercentage() {
        finishButton?.visibility = View.INVISIBLE
        discountViewModel.updateUiStatus(false, true, false)

    }

    private fun selectDollar() {
        finishButton?.visibility = View.INVISIBLE
        discountViewModel.updateUiStatus(false, false, true)
    }

    /**
     * Sets the box only when it is not already checked, so onDollarCheckedChanged fires once per
     * real change. A false state never unchecks it.
     */
    private fun setDollarChecked(state: Boolean) {
        viewBinding.dollarEditorStatus.setFocusedBorder(state)
        if (state && !viewBinding.dollarAppCompatCheckBox.isChecked) {
            viewBinding.dollarAppCompatCheckBox.isChecked = true
        }
    }

    /**
     * Used whenever finish is pressed while the selected option's state is not Valid.
     */
    private fun showNegativeError() {
        CustomAlertDialog.Builder(requireContext())
            .setTitleRes(R.string.exception_error_title)
            .setMessageRes(R.string.exception_calculation_results_a_negative_number_message)
            .setPositiveButton(R.string.ok_button) { dialog, button ->
                cancelDialog(dialog, button)
            }.create()
            .show()
    }

    /**
     * Same rule as setDollarChecked, applied to the percentage field and box.
     */
    private fun setPercentageChecked(isChecked: Boolean) {
        viewBinding.percentageEditorStatus.setFocusedBorder(isChecked)
        if (isChecked && !viewBinding.percentageAppCompatCheckBox.isChecked) {
            viewBinding.percentageAppCompatCheckBox.isChecked = true
        }
    }

    //endregion

    override fun onDestroyView() {
        // Detaches watchers, listeners and observers from the views before they are discarded.
        // After this point, channel-based calls become no-ops.
        super.onDestroyView()
        discountViewModel.checkedStates().removeObservers(viewLifecycleOwner)
        discountViewModel.uiStatus().removeObservers(viewLifecycleOwner)
        discountViewModel.percentageState().removeObservers(viewLifecycleOwner)
        discountViewModel.dollarState().removeObservers(viewLifecycleOwner)
        viewBinding.percentageEditorStatus.removeTextWatcher(percentageWatcher)
        viewBinding.dollarEditorStatus.removeTextWatcher(dollarWatcher)
        paymentMethodViews.forEach { it.setOnClickListener(null) }
        // Casting null to the function type selects the view's Kotlin-lambda overload instead of
        // the platform listener overload.
        viewBinding.percentageEditorStatus.setOnFocusChangeListener(null as ((Boolean) -> Unit)?)
        viewBinding.dollarEditorStatus.setOnFocusChangeListener(null as ((Boolean) -> Unit)?)
        channel?.closeChat()
        flowJob?.cancel()
        finishButton?.setOnClickListener(null)
        finishButton = null
        channel = null
    }

    /**
     * Walks the checkboxes in list order and runs the action for each checked one. For example, if
     * only index 1 is checked, applyPercentageDiscount runs. If several were checked, each action
     * would run in index order.
     */
    private fun applySelectedOptions() {
        paymentMethodViews.map { findCheckBox(it) }.forEachIndexed { index, appCompatCheckBox ->
            if (!appCompatCheckBox.isChecked) return@forEachIndexed
            when (index) {
                0 -> selectNoDiscount()
                1 -> applyPercentageDiscount()
                2 -> applyDollarDiscount()
            }
        }
    }

    /**
     * The order matters. Limits and currency are set first, listeners and watchers are added
     * before the replay so the replayed values pass through them, and observers are attached
     * before applyProductSelection pushes the initial status.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInputs()
        initListeners()
        initObserver()
        applyProductSelection()


    }

    /**
     * Tapping a row or focusing a field selects that option. Checkbox changes feed the same select
     * methods.
     */
    private fun initListeners() {
        paymentMethodViews[0].setOnClickListener(::onNotUseDiscountClick)
        paymentMethodViews[1].setOnClickListener(::onPercentageClick)
        paymentMethodViews[2].setOnClickListener(::onDollarClick)

        viewBinding.percentageEditorStatus.setOnFocusChangeListener { hasFocus ->
            if (hasFocus) selectPercentage()
        }
        viewBinding.percentageEditorStatus.addTextWatcher(percentageWatcher)

        viewBinding.dollarEditorStatus.setOnFocusChangeListener { hasFocus ->
            if (hasFocus) selectDollar()
        }
        viewBinding.percentageAppCompatCheckBox.setOnCheckedChangeListener(::onPercentageCheckedChanged)
        viewBinding.dollarAppCompatCheckBox.setOnCheckedChangeListener(::onDollarCheckedChanged)

        viewBinding.dollarEditorStatus.addTextWatcher(dollarWatcher)
        // The discount explanation icon and its dialog are offered only when the current locale's
        // language is "zh".
        if (LocaleHelper.currentLocale.language == "zh") {
            viewBinding.explanationAppCompatImageView.visibility = View.VISIBLE
            viewBinding.explanationAppCompatImageView.setOnClickListener(::onDiscountInfoClick)
        } else {
            viewBinding.explanationAppCompatImageView.visibility = View.GONE
        }


    }

    companion object {
        const val TAG = "BookingDiscountFragment"

        /**
         * The settings must be passed in here, because both initInputs and the hint text read the
         * argument.
         */
        fun newInstance(
            discountLimitPanel: BookingSettingPanel
        ) = BookingDiscountFragment().apply {
            bookingSettingPanel = discountLimitPanel
        }
    }

}
