/*
 * Calls OrderInformationDataSource.buildInformationList directly, with no server, and compares
 * only the Status of each returned row, in order. Orders start from OrderDetailUiBundle defaults
 * with just the payment type and delivery method set. This shows which rows those two fields add
 * or drop.
 */
package co.jalmenix.jalmenix.pick_up.order

import co.jalmenix.jalmenix.pick_up.order.OrderInformationData.Status
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which rows the order information tab shows for an order (OrderInformationDataSource). */
class OrderInformationRowsTest {

    /**
     * createdSummary defaults to false, so the first two tests get the order rows instead of the
     * creation summary.
     */
    private fun rows(bundle: OrderDetailUiBundle, createdSummary: Boolean = false) =
        OrderInformationDataSource().buildInformationList(bundle, createdSummary).map { it.status }

    @Test
    fun onlinePaidHomeDeliveryShowsTransactionEmailAndRecipientRows() {
        val order = OrderDetailUiBundle(
            payment = OrderDetailUiBundle.OrderPayment(paymentType = OrderDetailUiBundle.OrderPaymentType.Online),
            delivery = OrderDetailUiBundle.OrderDelivery(method = OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery)
        )
        // Recipient is expected twice because two rows carry that status.
        assertEquals(
            listOf(
                Status.None, Status.CreateUser, Status.CreatePhone, Status.PickUp, Status.Pay, Status.PaymentDate,
                Status.TransactionNumber, Status.Email, Status.Note,
                Status.Recipient, Status.Recipient, Status.RecipientPhone, Status.Location, Status.LogisticsInformation
            ),
            rows(order)
        )
    }

    @Test
    fun offlinePickupDropsTransactionEmailAndRecipientRows() {
        val order = OrderDetailUiBundle(
            payment = OrderDetailUiBundle.OrderPayment(paymentType = OrderDetailUiBundle.OrderPaymentType.Offline),
            delivery = OrderDetailUiBundle.OrderDelivery(method = OrderDetailUiBundle.OrderDeliveryMethod.Pickup)
        )
        // Compared with the online home-delivery list, TransactionNumber, Email, both Recipient
        // rows, RecipientPhone, Location and LogisticsInformation are gone.
        assertEquals(
            listOf(Status.None, Status.CreateUser, Status.CreatePhone, Status.PickUp, Status.Pay, Status.PaymentDate, Status.Note),
            rows(order)
        )
    }

    @Test
    fun createdSummaryShowsOnlyTheCreationRows() {
        // With createdSummary true, even an order with only default fields yields these six
        // creation rows and none of the order rows.
        assertEquals(
            listOf(Status.CreatedTime, Status.ModifiedTime, Status.Channel, Status.OrderSource, Status.Creator, Status.BindLocationShop),
            rows(OrderDetailUiBundle(), createdSummary = true)
        )
    }
}
