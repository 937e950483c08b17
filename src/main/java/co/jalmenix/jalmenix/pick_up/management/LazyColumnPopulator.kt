/*
 * Fills a Compose lazy list with one row per paged order, building each row's view data through
 * injected phone, delivery and payment-state functions. The fragment supplies the context, strings
 * and view model, so it must be attached whenever rows compose.
 */
package co.jalmenix.jalmenix.pick_up.management

import android.content.Context

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.util.DateFormat
import co.jalmenix.jalmenix.util.LocaleHelper

class LazyColumnPopulator(
    private val list: LazyPagingItems<OrderDetailsElement.Content>,
    private val orderDetailIdList: List<String>,
    private val processPhoneLogic: (String, String) -> String,
    private val processMethodLogic: (Context, OrderDetailsElement.Content.Delivery) -> String,
    private val fragment: OrderDetailsFragment,
    private val processPaymentStateLogic: (
        OrderDetailsElement.Content.Payment,
        OrderStringType
    ) -> OrderDetailsViewData.PaidState
): (LazyListScope) -> Unit {

    override fun invoke(
        lazyListScope: LazyListScope
    ) {
        // Reading list[index] also tells Paging which position is shown, which lets it load
        // further pages while scrolling.
        lazyListScope.items(
            count = list.itemCount
        ) { index: Int ->
            val item = list[index]

            // A null item is a placeholder that has not loaded yet, and it composes nothing.
            if (item != null) {
                // The leading spacer is added even when the first order is then filtered out.
                if (index == 0) {
                    Spacer(
                        Modifier.padding(8.dp)
                    )
                }
                // Orders listed in orderDetailIdList get neither a row nor its trailing spacer, so
                // they leave no gap.
                if (!orderDetailIdList.contains(item.id)) {
                    // The amount text is the currency followed by the total, so currency EUR and
                    // total 12 give 'EUR 12'.
                    OrderDetailsItemViewCompose(
                        OrderDetailsViewData(
                            item.id,
                            DateFormat().format(item.creationDate, DateFormat.Pattern.DASH_YMD_HM_SS),
                            item.buyer.firstName + " " + item.buyer.lastName,
                            processPhoneLogic(item.buyer.phoneCountryCode, item.buyer.phone),
                            processMethodLogic(
                                fragment.requireContext(),
                                item.delivery
                            ),
                            "${item.currency} ${item.total}",
                            processPaymentStateLogic(
                                item.payment,
                                fragment.orderStringType
                            )
                        ) {
                            // A tap requests that order by its id, passing the localized
                            // incorrect-number message and the current language tag.
                            fragment.orderViewModel.getOrder(
                                it.id,
                                fragment.getString(R.string.booking_the_number_is_incorrect),
                                LocaleHelper.currentLocale.toLanguageTag()
                            )
                        }
                    )
                    Spacer(
                        Modifier.padding(8.dp)
                    )
                }
            }
        }
    }
}
