package co.jalmenix.jalmenix.chatting.booking.order_information

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.chatting.booking.UiBookingBundle
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel
import co.jalmenix.jalmenix.databinding.FragmentBookingOrderInformationBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.fragmentViewBinding

/**
 * Second booking step: the order built from the products picked in the first step, for the
 * customer of the bundle. It reads the picks from the activity-scoped selection the first step
 * filled.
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

    override fun onMessageReceived(toolbarToDo: ToolbarView) {
        super.onMessageReceived(toolbarToDo)
        channel?.setToolbarTitle(getString(R.string.booking_order_information))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Count and subtotal of the picked products, as the first step's bottom bar shows them.
        adapterViewModel.listState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is BookingProductSelectAdapterViewModel.ListState.SelectedItems -> {
                    binding.orderListCountText.text = getString(R.string.booking_selected_count_items, it.count)
                    binding.subtotalPriceText.text = "${it.totalAmount} ${it.currency}"
                }
                else -> {
                    binding.orderListCountText.text = getString(R.string.booking_selected_count_items, 0)
                    binding.subtotalPriceText.text = "0"
                }
            }
        })
    }
}
