/*
 * Checks OrderDetailViewModel's rules for the order cards: the paid badge per status tab, the
 * delivery method text and the phone text. The view model is built with a real repository chain
 * because its constructor needs one. The tests call only helpers that get all their input as
 * arguments.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.OrderDeliveryMethodElement
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.api.struct.response.OrderPaymentStateElement
import co.jalmenix.jalmenix.pick_up.management.OrderDetailsViewData.PaidState
import co.jalmenix.jalmenix.pick_up.repository.OrderRepositoryDomainImp
import co.jalmenix.jalmenix.pick_up.repository.OrderRepositoryImp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules an order card of the status tabs rests on (OrderDetailViewModel): which tabs show the
 * paid badge, how the delivery method and the buyer's phone read.
 */
@RunWith(RobolectricTestRunner::class)
class OrderCardRulesTest {

    /**
     * The Retrofit chain is built only to satisfy the constructor.
     */
    private val viewModel = OrderDetailViewModel(
        OrderRepositoryDomainImp(OrderRepositoryImp(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)))
    )

    @Test
    fun paidBadgeOnlyOnOpenAndCompletedTabs() {
        val paid = OrderDetailsElement.Content.Payment(_state = OrderPaymentStateElement.Paid)
        val unpaid = OrderDetailsElement.Content.Payment(_state = OrderPaymentStateElement.Unpaid)
        // Maps the entries of OrderStringType in declaration order: a paid order gives PAID on the
        // first four tabs and NOT_SET on the last two. Adding or reordering entries changes this
        // expected list.
        assertEquals(
            listOf(PaidState.PAID, PaidState.PAID, PaidState.PAID, PaidState.PAID, PaidState.NOT_SET, PaidState.NOT_SET),
            OrderStringType.entries.map { viewModel.resolvePaidState(paid, it) })
        // An unpaid order on the Pending tab reads UNPAID.
        assertEquals(PaidState.UNPAID, viewModel.resolvePaidState(unpaid, OrderStringType.Pending))
    }

    @Test
    fun deliveryMethodAndPhoneText() {
        val context = JalmenixApplication.getAppContext()
        val pickup = OrderDetailsElement.Content.Delivery(_method = OrderDeliveryMethodElement.Pickup, _pickupShopName = "Main")
        val home = OrderDetailsElement.Content.Delivery(_method = OrderDeliveryMethodElement.HomeDelivery)
        // A pickup adds the shop name after a hyphen.
        assertEquals("Booking delivery pickup in store-Main", viewModel.formatDeliveryMethod(context, pickup))
        assertEquals("Booking delivery home delivery", viewModel.formatDeliveryMethod(context, home))
        // A method that is not set reads as a hyphen.
        assertEquals("-", viewModel.formatDeliveryMethod(context, OrderDetailsElement.Content.Delivery(_method = OrderDeliveryMethodElement.NotSet)))

        // The phone text is a plus sign, the country code and then the number; an empty code and
        // number give a hyphen.
        assertEquals("+886912345678", viewModel.formatPhoneNumber("886", "912345678"))
        assertEquals("-", viewModel.formatPhoneNumber("", ""))
    }
}
