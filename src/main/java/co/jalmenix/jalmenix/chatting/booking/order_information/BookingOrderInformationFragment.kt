package co.jalmenix.jalmenix.chatting.booking.order_information

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryBottomSheetLanguageElement
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.chatting.booking.BookingCalculateViewModel
import co.jalmenix.jalmenix.chatting.booking.UiBookingBundle
import co.jalmenix.jalmenix.chatting.booking.discount.BookingDiscountFragment
import co.jalmenix.jalmenix.chatting.booking.order_information.adapter.BookingOrderInformationAdapter
import co.jalmenix.jalmenix.chatting.booking.order_information.adapter.OrderSettingAdapter
import co.jalmenix.jalmenix.chatting.booking.order_information.adapter.OrderSettingAdapterUseCaseImpl
import co.jalmenix.jalmenix.chatting.booking.order_information.adapter.OrderSettingAdapterUseCaseType
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel
import co.jalmenix.jalmenix.chatting.booking.repository.BookingRepository
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.mobile.PhoneValidation
import co.jalmenix.jalmenix.databinding.FragmentBookingOrderInformationBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.LocaleHelper
import co.jalmenix.jalmenix.util.UiEvent
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.fragmentViewBinding

/**
 * Second booking step: the order built from the products picked in the first step, for the
 * customer of the bundle. It reads the picks and the discount from the activity-scoped selection,
 * lets the delivery and payment methods, buyer, notification language and notes be set, has the
 * console price the order and places it.
 */
class BookingOrderInformationFragment : BaseFragment(R.layout.fragment_booking_order_information) {

    companion object {
        /** Keeps the case's booking bundle and settings panel in the arguments. */
        @JvmStatic
        fun newInstance(uiBookingBundle: UiBookingBundle, bookingSettingPanel: BookingSettingPanel): BookingOrderInformationFragment {
            val fragment = BookingOrderInformationFragment()
            fragment.uiBookingBundle = uiBookingBundle
            fragment.bookingSettingPanel = bookingSettingPanel
            return fragment
        }
    }

    private var uiBookingBundle by fragmentArgument<UiBookingBundle>()
    private var bookingSettingPanel by fragmentArgument<BookingSettingPanel>()

    private val binding by fragmentViewBinding(FragmentBookingOrderInformationBinding::bind)

    private val adapterViewModel by activityViewModels<BookingProductSelectAdapterViewModel>()

    private val viewModel by viewModels<BookingOrderInformationViewModel> {
        BookingOrderInformationViewModelFactory(uiBookingBundle, bookingSettingPanel)
    }

    /** Prices and places the order on the console host. */
    private val calculateViewModel by viewModels<BookingCalculateViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BookingCalculateViewModel(
                BookingRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
                DefaultErrorMessageResolver()
            ) as T
        }
    }

    private lateinit var deliveryUseCase: OrderSettingAdapterUseCaseImpl
    private lateinit var paymentUseCase: OrderSettingAdapterUseCaseImpl

    /** The buyer's phone as last given (country code and number, "" once emptied), taken when the discount step opens; null before. */
    private var buyerPhone: String? = null

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        channel?.setToolbarTitle(getString(R.string.booking_order_information))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProducts()
        initSettings()
        initBuyer()
        initTotal()
    }

    /** The picked products with their count tools and their count; the bar's total comes from the calculation. */
    private fun initProducts() {
        val productAdapter = BookingOrderInformationAdapter(adapterViewModel)
        binding.orderInformationRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.orderInformationRecyclerView.adapter = productAdapter
        adapterViewModel.selectedItemList.observe(viewLifecycleOwner, Observer {
            productAdapter.submitList(it.toList())
            productAdapter.notifyDataSetChanged()
            calculate()
        })
        adapterViewModel.listState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is BookingProductSelectAdapterViewModel.ListState.SelectedItems -> {
                    binding.orderListCountText.text = getString(R.string.booking_selected_count_items, it.count)
                }
                else -> {
                    binding.orderListCountText.text = getString(R.string.booking_selected_count_items, 0)
                    binding.subtotalPriceText.text = "${bookingSettingPanel.displayCurrency} 0"
                }
            }
        })
    }

    /**
     * The three editors hold their fields under one inner id, so restored view state would mix
     * their texts: they are filled from the view model instead, before their watchers go on.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding.firstNameEditor.setText(viewModel.nameSourceLiveData.value)
        binding.lastNameEditor.setText(viewModel.lastNameLiveData.value)
        binding.orderNotesEditor.setText(viewModel.textLiveData.value)
        binding.firstNameEditor.addTextWatcher(watcher { viewModel.setName(it) })
        binding.lastNameEditor.addTextWatcher(watcher { viewModel.setLastName(it) })
        binding.orderNotesEditor.addTextWatcher(watcher { viewModel.setText(it) })
    }

    /**
     * Delivery methods, then the payment methods the chosen delivery allows; a pick-up delivery
     * needs a shop, chosen from the panel's (or the case's) shops. The use cases, holding the
     * choices, are made once while the fragment lives, so a view made again (back from the
     * discount step) shows them still chosen.
     */
    private fun initSettings() {
        if (!::deliveryUseCase.isInitialized) {
            deliveryUseCase = OrderSettingAdapterUseCaseImpl(requireContext()).apply { applySettingPanel(bookingSettingPanel) }
            paymentUseCase = OrderSettingAdapterUseCaseImpl(requireContext()).apply {
                applyType(OrderSettingAdapterUseCaseType.Pay)
                applySettingPanel(bookingSettingPanel)
            }
        }
        val deliveryAdapter = OrderSettingAdapter(deliveryUseCase)
        val paymentAdapter = OrderSettingAdapter(paymentUseCase)
        deliveryUseCase.setOnCaseSelect { paymentAdapter.selectCase(it) }
        deliveryAdapter.onAddClick = {
            showOptions(viewModel.shops.map { it.title }, getString(R.string.booking_in_store_pick_up)) { index ->
                val shop = viewModel.shops[index]
                viewModel.setState(BookingOrderInformationViewModel.ViewState.SelectShop(shop))
                deliveryUseCase.selectShop(shop)
                deliveryAdapter.refresh()
            }
        }
        binding.pickUpRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.pickUpRecyclerView.adapter = deliveryAdapter
        binding.paymentMethodRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.paymentMethodRecyclerView.adapter = paymentAdapter
    }

    /**
     * Buyer name and mobile, notification language and notes; submit is allowed once they are valid.
     * The mobile starts as the customer's phone, and a view made again (back from the discount step)
     * gets the phone the buyer last gave.
     */
    private fun initBuyer() {
        binding.orderNotesEditor.visibility = if (bookingSettingPanel.enableRemark) View.VISIBLE else View.GONE
        binding.mobileNumberEditor.fragmentManager = childFragmentManager
        binding.mobileNumberEditor.setNationNumber(buyerPhone ?: uiBookingBundle.phone)

        viewModel.updateLanguages(
            ActionCategoryBottomSheetLanguageElement.createElements(requireContext()), LocaleHelper.currentLocale, ""
        )
        viewModel.selectedLanguageLiveData.observe(viewLifecycleOwner, Observer {
            binding.languageOfNotificationsSpinner.text = it.actionTitle
        })
        binding.languageOfNotificationsSpinner.setOnClickListener {
            showOptions(viewModel.languages.map { it.actionTitle }, getString(R.string.booking_select_an_option)) { index ->
                viewModel.selectLanguage(viewModel.languages[index])
            }
        }

        viewModel.inspectionUserInformation(
            binding.mobileNumberEditor.mobileNumberEditorLiveData,
            deliveryUseCase.observeItems(),
            paymentUseCase.observeItems(),
            viewModel.selectedLanguageLiveData
        ).observe(viewLifecycleOwner, Observer {
            binding.submitText.isEnabled = it
            binding.submitText.setBackgroundResource(
                if (it) R.drawable.bg_blue_408fff_corner_8dp else R.drawable.bg_gray_bbbfd3_corner_8dp
            )
        })
        binding.submitText.setOnClickListener { submit() }
    }

    /**
     * The discount row opens the discount step; the console's total is shown with the discount
     * taken off, in the order total and in the bar beside Submit.
     */
    private fun initTotal() {
        viewModel.updateDiscountEnabled(bookingSettingPanel)
        viewModel.discountSwitchLiveData.observe(viewLifecycleOwner, Observer {
            binding.discountText.visibility = if (it) View.VISIBLE else View.GONE
            binding.discountHasSettingText.visibility = if (it) View.VISIBLE else View.GONE
        })
        binding.discountHasSettingText.setOnClickListener {
            buyerPhone = binding.mobileNumberEditor.getNoHandlerPhoneLogic() ?: ""
            channel?.replaceFragment(BookingDiscountFragment.newInstance(bookingSettingPanel), BookingDiscountFragment.TAG)
        }
        adapterViewModel.discountState.observe(viewLifecycleOwner, Observer {
            binding.discountHasSettingText.text = when (it) {
                is BookingProductSelectAdapterViewModel.Discount.Percentage -> getString(R.string.percent, it.percentage().toString())
                is BookingProductSelectAdapterViewModel.Discount.Dollar -> "${bookingSettingPanel.displayCurrency} ${it.amount()}"
                else -> getString(R.string.booking_select_discount_options)
            }
            calculate()
        })
        calculateViewModel.calculateState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is UiEvent.DataEvent -> {
                    binding.discountPriceText.text = "- ${bookingSettingPanel.displayCurrency} ${it.item.content.discount}"
                    binding.orderTotalText.text = viewModel.formatTotalText(
                        requireContext(), binding.orderTotalText, R.string.booking_subtotal_count,
                        it.item.content, bookingSettingPanel.displayCurrency
                    )
                    binding.subtotalPriceText.text = "${bookingSettingPanel.displayCurrency} ${it.item.content.total}"
                }
                else -> showEvent(it)
            }
        })
        calculateViewModel.sendOrderState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is UiEvent.DataEvent -> {
                    // The order is placed: the picks and the discount are done with.
                    adapterViewModel.clearSelection()
                    adapterViewModel.applyDiscount(BookingProductSelectAdapterViewModel.Discount.NoDiscount())
                    // Back to the case room: the product selection and this page are closed.
                    channel?.updateBadge(co.jalmenix.jalmenix.FragmentNavigator.TAG_FRAGMENT_BOOKING_PRODUCT_SELECT, 1)
                }
                else -> showEvent(it)
            }
        })
    }

    private fun calculate() {
        if (adapterViewModel.selectedItems.isEmpty()) return
        calculateViewModel.getCalculateTotal(
            uiBookingBundle.platform, uiBookingBundle.channelId,
            adapterViewModel.selectedItems.toList(), adapterViewModel.currentDiscount()
        )
    }

    /** Places the order with the last calculated total, the chosen methods and the buyer (country code without its "+"). */
    private fun submit() {
        val calculated = calculateViewModel.calculateElement ?: return
        val delivery = deliveryUseCase.getCurrentItem().deliveryMethods ?: return
        val payment = paymentUseCase.getCurrentItem().paymentMethods ?: return
        val phone = binding.mobileNumberEditor.mobileNumberEditorLiveData.value as? PhoneValidation.Correct
        val isPickUp = delivery == BookingSettingPanel.DeliveryMethods.Pickup
        calculateViewModel.sendOrder(
            customerUsername = uiBookingBundle.customerUsername,
            firstName = viewModel.nameSourceLiveData.value ?: "",
            lastName = viewModel.lastNameLiveData.value,
            phoneCountryCode = phone?.countryNumber?.removePrefix("+"),
            phone = phone?.phone,
            shopInformation = if (isPickUp) viewModel.getSelectedShops()?.firstOrNull() else null,
            list = adapterViewModel.selectedItems.toList(),
            calculateElement = calculated,
            platform = uiBookingBundle.platform,
            channelId = uiBookingBundle.channelId,
            deliveryMethods = delivery,
            paymentMethods = payment,
            remark = viewModel.textLiveData.value ?: "",
            language = viewModel.selectedLanguageLiveData.value?.language?.languageTag ?: "",
            deliveryMethodFlatRate = if (isPickUp) bookingSettingPanel.pickUpMethods else null
        )
    }

    /** Progress leaves the screen as it is; an error is shown in a dialog. */
    private fun showEvent(event: UiEvent<*>) {
        val builder = CustomAlertDialog.Builder(requireContext())
        when (event) {
            is UiEvent.ErrorEvent -> builder.setTitleRes(R.string.exception_error_title).setMessage(event.throwable)
            is UiEvent.ShowMultipleLanguagesErrorEvent -> builder.setTitleRes(event.errorTitle).setMessageRes(event.errorMessage)
            else -> return
        }
        builder.setPositiveButton(R.string.ok_button) { dialog, _ -> dialog.cancel() }.create().show()
    }

    private fun showOptions(options: List<String>, title: String, chosen: (Int) -> Unit) {
        channel?.showOptionList(ArrayList(options), title, object : ActionSheetContract.ActionSheetListener {
            override fun onActionChosen(title: String) {
                options.indexOf(title).takeIf { it >= 0 }?.let(chosen)
            }

            override fun onDismiss() = Unit
        })
    }

    private fun watcher(changed: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = changed(s?.toString() ?: "")
    }
}
