/*
 * Builds, once per instance, the ordered rows an order detail screen shows, and hands out copies
 * of them. Each row takes a fixed id from the counter as the properties initialize.
 * buildInformationList stores either six summary rows or a default set shaped by the bundle's
 * payment type and delivery method. Content and recipient rows have their ids doubled when added,
 * and copyItems doubles every stored id again on each call.
 */
package co.jalmenix.jalmenix.pick_up.order

import co.jalmenix.jalmenix.pick_up.order.OrderInformationData.ItemType
import co.jalmenix.jalmenix.pick_up.order.OrderInformationData.Status

class OrderInformationDataSource {

    /**
     * Must stay declared above every property that calls nextId(), because initializers run top to
     * bottom and a later "= 1" would reset the counter after ids were handed out. Ids start at 1,
     * since copyItems' doubling leaves an id of 0 as it is (that row would never be redrawn).
     */
    private var idCounter = 1

    /**
     * Holds the very objects from lastUpdateItems, recipientTitle and the summary properties, but
     * copies of the doubled content and recipient rows.
     */
    private val items = mutableListOf<OrderInformationData>()
    /**
     * Ids follow declaration order: this item gets 1, contentItems 2 to 9, recipientTitle 10,
     * recipientItems 11 to 14, then orderSourceItem 15 through bindLocationShopItem 20.
     */
    val lastUpdateItems = listOf(
        OrderInformationData(nextId(), ItemType.LastUpdateTime, Status.None)
    )

    val contentItems = listOf(
        OrderInformationData(nextId(), ItemType.Content, Status.CreateUser),
        OrderInformationData(nextId(), ItemType.Content, Status.CreatePhone),

        OrderInformationData(nextId(), ItemType.Content, Status.PickUp),
        OrderInformationData(nextId(), ItemType.Content, Status.Pay),
        OrderInformationData(nextId(), ItemType.Content, Status.PaymentDate),
        OrderInformationData(nextId(), ItemType.Content, Status.TransactionNumber),
        OrderInformationData(nextId(), ItemType.Content, Status.Email),
        OrderInformationData(nextId(), ItemType.Content, Status.Note)
    )

    val recipientTitle = OrderInformationData(
        nextId(), ItemType.Title, Status.Recipient
    )

    val recipientItems = listOf(
        OrderInformationData(nextId(), ItemType.Content, Status.Recipient),
        OrderInformationData(nextId(), ItemType.Content, Status.RecipientPhone),
        OrderInformationData(nextId(), ItemType.Content, Status.Location),
        OrderInformationData(nextId(), ItemType.Content, Status.LogisticsInformation)
    )

    val orderSourceItem = OrderInformationData(
        nextId(), ItemType.Content, Status.OrderSource
    )

    val creatorItem = OrderInformationData(
        nextId(), ItemType.Content, Status.Creator
    )

    val createdTimeItem = OrderInformationData(
        nextId(), ItemType.Content, Status.CreatedTime
    )

    val modifiedTimeItem = OrderInformationData(
        nextId(), ItemType.Content, Status.ModifiedTime
    )

    val channelItem = OrderInformationData(
        nextId(), ItemType.Content, Status.Channel
    )

    val bindLocationShopItem = OrderInformationData(
        nextId(), ItemType.Content, Status.BindLocationShop
    )

    private fun nextId(): Int {
        return idCounter++
    }

    /**
     * Returns 0 until buildInformationList has run once.
     */
    fun getItemCount() = items.size

    fun buildInformationList(
        orderDetailUiBundle: OrderDetailUiBundle,
        showCreatedSummary: Boolean
    ): List<OrderInformationData> {

        // The list is only filled on the first call
        var information = items.takeIf { it.isEmpty() }

        // Non-null only while items is empty, so both arguments count only on the first call;
        // later calls return the rows already built, even with a different showCreatedSummary.
        information?.apply {
            if (showCreatedSummary) addCreatedSummaryItems(this)
            else addDefaultItems(
                this,
                orderDetailUiBundle
            )
        }

        // Copies, as copyItems hands out: it shifts the stored rows' ids in place, which in the
        // shown list would leave the adapter's diff no changed row to redraw.
        return items.map { it.copy() }
    }

    private fun addCreatedSummaryItems(information: MutableList<OrderInformationData>) =

        information.apply {
            // Added without doubling and not in id order: 17, 18, 19, 15, 16, 20.
            add(createdTimeItem)
            add(modifiedTimeItem)
            add(channelItem)
            add(orderSourceItem)
            add(creatorItem)
            add(bindLocationShopItem)
        }

    private fun addDefaultItems(
        information: MutableList<OrderInformationData>,
        orderDetailUiBundle: OrderDetailUiBundle
    ) = information.apply {
        addAll(lastUpdateItems)

        // apply returns the same list, so content rows and then recipient rows are appended after
        // the last update row.
        addContentItems(information, orderDetailUiBundle).apply {
            addHomeDeliveryItems(this, orderDetailUiBundle)
        }.apply {
            filterForSource(this, orderDetailUiBundle)
        }
    }

    private fun addContentItems(
        orderInformationList: MutableList<OrderInformationData>,
        orderDetailUiBundle: OrderDetailUiBundle
    ) =
        orderInformationList.apply {

            var list: MutableList<OrderInformationData> = mutableListOf()

            // Only Online payment keeps all eight content rows; any other type drops
            // TransactionNumber and Email and keeps contentItems' order, not the order tested
            // below.
            if (OrderDetailUiBundle.OrderPaymentType.Online == orderDetailUiBundle.payment.paymentType)
                list.addAll(contentItems)
            else
                contentItems.forEach {
                    if (it.status == Status.CreateUser ||
                        it.status == Status.CreatePhone ||
                        it.status == Status.PaymentDate ||
                        it.status == Status.PickUp ||
                        it.status == Status.Pay ||
                        it.status == Status.Note
                    ) {
                        list.add(it)
                    }
                }

            addAll(list.map {
                it.apply {
                    // Doubles the id on the shared contentItems object, then stores a copy. For
                    // example, CreateUser goes from 2 to 4 and Note from 9 to 18, and both the
                    // shared object and the copy end up with the new id.
                    id = id shl 1
                }.copy()
            })
        }

    private fun addHomeDeliveryItems(
        orderInformationData: MutableList<OrderInformationData>,
        orderDetailUiBundle: OrderDetailUiBundle
    ) =
        orderInformationData.apply {
            if (OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery == orderDetailUiBundle.delivery.method) {

                // The title goes in as the shared object without doubling, so it keeps id 10. The
                // four rows below go from 11–14 to 22, 24, 26 and 28.
                add(recipientTitle)
                addAll(recipientItems.map {
                    it.apply {
                        id = id shl 1
                    }.copy()
                })
            }
        }

    // Every source keeps the list as it is
    private fun filterForSource(
        orderInformationData: MutableList<OrderInformationData>,
        orderDetailUiBundle: OrderDetailUiBundle
    ) =
        when (orderDetailUiBundle.source) {
            // As the function's value this when must cover every Source, so a new source must be
            // listed here to compile.
            OrderDetailUiBundle.Source.NotSet,
            OrderDetailUiBundle.Source.SALES,
            OrderDetailUiBundle.Source.WHATS_APP_CATALOG,
            OrderDetailUiBundle.Source.CS,
            OrderDetailUiBundle.Source.CHAT_BOT -> orderInformationData
        }


    fun copyItems(): List<OrderInformationData> {

        val size = items.size
        val copies = ArrayList<OrderInformationData>(size)
        for (i in 0 until size) {
            // Changes the stored row, which for the last update, title and summary rows is the
            // public property's own object: lastUpdateItems[0].id goes 1, 2, 4 over successive
            // calls. Because shl drops the top bit, an id of 1 becomes negative after 31 calls and
            // 0 after 32.
            items[i].id = items[i].id shl 1
            copies.add(items[i].copy())
        }
        return copies
    }
}
